/*
 * Wires ServerFragment's list to two actions. A pull starts LoadCountriesBlock in the fragment's
 * lifecycle scope, and a chosen country goes into the activity result under "country" before the
 * activity closes.
 */
package serverlist;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwnerKt;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.quarotia.free.superconnect.fragment.ServerFragment;

/**
 * ServerFragment's pull to refresh (loads the countries again) and its row click (returns the
 * country to the caller).
 */
public final class RefreshListener implements OnRefreshListener {
    public final ServerFragment fragment;

    public RefreshListener(ServerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // launchWhenResumed holds the load while the fragment is not resumed.
        LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenResumed(new LoadCountriesBlock(null, fragment, true));
    }

    public void onItemClick(String country) {
        Activity activity = fragment.requireActivity();
        // The result is set before finish so the caller receives RESULT_OK with the country.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("country", country));
        activity.finish();
    }
}
