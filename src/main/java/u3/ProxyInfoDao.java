package u3;

import java.util.ArrayList;
import java.util.List;

import org.quarotia.free.superconnect.beans.ProxyInfoBean;
import org.quarotia.free.superconnect.database.SuperDatabase_Impl;

// TODO(issue 6): skeleton
public final class ProxyInfoDao {
    private final SuperDatabase_Impl database;

    public ProxyInfoDao(SuperDatabase_Impl database) {
        this.database = database;
    }

    public List<ProxyInfoBean> getAll() {
        return new ArrayList<>();
    }

    public void insert(ProxyInfoBean bean) {
    }

    public void delete(ProxyInfoBean bean) {
    }
}
