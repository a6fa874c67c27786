/*
 * Shows a list of servers in a RecyclerView inside a refresh layout, as a fragment hosted by
 * SelectServerActivity. initView attaches a vertical list and the adapter, and turns off
 * load-more. initData copies the "vip" argument onto the fragment and the adapter, then parses an
 * embedded country table into the static CountryData.countries if it is still null. It then wires
 * ServerListener instances to the refresh layout and the adapter's child clicks, queues
 * LoadServersAction on the fragment's lifecycle scope, and calls autoRefresh. Both setup methods
 * reach the adapter only through getAdapter, which builds one adapter per fragment on first use
 * and returns that same one afterwards; the country table is static, so one parse serves every
 * instance in the process.
 */
package org.quarotia.free.superconnect.fragment;

import org.quarotia.free.superconnect.beans.CountryData;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import org.quarotia.free.base.base.BaseFragment;
import org.quarotia.free.base.base.BaseViewModel;
import org.quarotia.free.superconnect.SelectServerActivity;
import org.quarotia.free.superconnect.adapter.V2rayServerItemAdapter;
import org.quarotia.free.superconnect.beans.CountryBean;
import org.quarotia.free.superconnect.databinding.FragmentServerBinding;

import support.AppLog;

import serverlist.V2rayServerAdapterInitializer;

import org.quarotia.free.superconnect.R;

import serverlist.LoadServersAction;

import serverlist.ServerListener;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Final fragment whose BaseFragment type arguments fix the host activity as SelectServerActivity,
 * the view binding as FragmentServerBinding and the view model as BaseViewModel. getLayoutId and
 * bindView must agree with that binding type, and initView and initData supply the setup that the
 * binding and adapter need. The class holds per-instance state in adapterLazy and isVip, and reads
 * and writes the static CountryData.countries, which outlives any single fragment.
 */
public final class V2rayServerFragment
        extends BaseFragment<SelectServerActivity, FragmentServerBinding, BaseViewModel> {
    /**
     * Compile-time constant of zero. Because it is a static final primitive initialised with a
     * literal, Java copies its value into any class that reads it at compile time, so changing it
     * here only reaches those readers once they are recompiled too.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds the adapter in a Kotlin Lazy built in the constructor. The field uses the raw Lazy
     * type, so getValue returns Object, which is why getAdapter casts. Being final, the holder
     * cannot be swapped, so once the value is created every later getAdapter call on this fragment
     * returns the same adapter object.
     */
    public final Lazy adapterLazy;
    /**
     * Starts false on every new instance and is only ever set from the "vip" argument in initData.
     * It is public and not final, so outside code can also write it, but a write made after
     * initData runs is not pushed to the adapter; only the assignment inside initData copies it to
     * getAdapter().vip.
     */
    public boolean isVip;

    /**
     * Public no-argument constructor, which Android needs to recreate the fragment by reflection
     * after process death or a configuration change. Since no constructor parameters survive such
     * a recreation, per-instance input such as the vip flag arrives through the arguments Bundle
     * that initData reads.
     */
    public V2rayServerFragment() {
        // LazyKt.lazy with only an initializer uses the synchronized mode, so
        // V2rayServerAdapterInitializer.INSTANCE is not invoked here but on the first getValue
        // call, and at most once even if two threads race on that first call. Building the
        // fragment therefore creates no adapter; the first getAdapter call from initView or
        // initData does.
        adapterLazy = LazyKt.lazy(V2rayServerAdapterInitializer.INSTANCE);
    }

    /**
     * The order here is fixed. The arguments are read and the vip flag is pushed to the adapter
     * first. Then the static table is filled if it is still empty. After that the listeners are
     * wired, the load is queued, autoRefresh is called, and the adapter's click listener is set last.
     */
    @Override
    public final void initData() {
        // getArguments returns the Bundle passed through setArguments before the fragment was
        // added, or null when none was set, which the next check handles.
        final Bundle arguments = getArguments();
        // With no arguments the whole block is skipped: isVip keeps its current value, false on a
        // fresh instance, and the adapter's vip field is not assigned, so it keeps whatever value
        // the adapter had when it was built.
        if (arguments != null) {
            // Bundle.getBoolean returns false when the "vip" key is absent or holds a non-boolean
            // value, so a Bundle without that key gives the same result as an explicit false. For
            // example, arguments holding only other keys leave isVip false.
            isVip = arguments.getBoolean("vip");
            // The flag is copied into the adapter's public vip field here, before any load is
            // queued or refresh started later in this method, so any rows bound after those steps
            // see the value read from the arguments. This line may be the first getAdapter call,
            // in which case it also triggers the lazy creation of the adapter.
            getAdapter().vip = isVip;
        }
        // The bundled country table is parsed only once.
        if (CountryData.countries == null) {
            // A fresh Gson with default settings is created only on the path where the table is
            // still null, so later calls to initData do no JSON work at all. With default
            // settings, JSON properties that have no matching field in CountryBean are skipped
            // rather than causing an error.
            Gson gson = new Gson();
            // The table is one JSON object whose "data" key holds an array of objects, each with
            // the keys cc, c, n, l, p and t; every value is a string except l, which is a JSON
            // number, and t holds text such as "4.5" or "-3.5". Because the pieces are all
            // literals joined with +, Java folds them into a single string constant at compile
            // time, and a class-file string constant is limited to 65535 bytes of encoded text, so
            // growing this table past that limit stops the class from compiling. Rows are kept in
            // the order written: cc "1" and cc "7" appear on several rows, and c "MX" appears
            // twice, once with cc "52" and once with cc "521".
            String countrydData = "{\n" +
                    "  \"data\": [\n" +
                    "    {\n" +
                    "      \"cc\": \"93\",\n" +
                    "      \"c\": \"AF\",\n" +
                    "      \"n\": \"Afghanistan\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"4.5\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"355\",\n" +
                    "      \"c\": \"AL\",\n" +
                    "      \"n\": \"Albania\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"213\",\n" +
                    "      \"c\": \"DZ\",\n" +
                    "      \"n\": \"Algeria\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"1\",\n" +
                    "      \"c\": \"AS\",\n" +
                    "      \"n\": \"AmericanSamoa\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"011\",\n" +
                    "      \"t\": \"-11\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"376\",\n" +
                    "      \"c\": \"AD\",\n" +
                    "      \"n\": \"Andorra\",\n" +
                    "      \"l\": 6,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"244\",\n" +
                    "      \"c\": \"AO\",\n" +
                    "      \"n\": \"Angola\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"1\",\n" +
                    "      \"c\": \"AI\",\n" +
                    "      \"n\": \"Anguilla\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"011\",\n" +
                    "      \"t\": \"-4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"1\",\n" +
                    "      \"c\": \"AG\",\n" +
                    "      \"n\": \"AntiguaandBarbuda\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"011\",\n" +
                    "      \"t\": \"-4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"54\",\n" +
                    "      \"c\": \"AR\",\n" +
                    "      \"n\": \"Argentina\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-3\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"374\",\n" +
                    "      \"c\": \"AM\",\n" +
                    "      \"n\": \"Armenia\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"297\",\n" +
                    "      \"c\": \"AW\",\n" +
                    "      \"n\": \"Aruba\",\n" +
                    "      \"l\": 7,\n" +
                    "      \"p\": \"011\",\n" +
                    "      \"t\": \"-4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"61\",\n" +
                    "      \"c\": \"AU\",\n" +
                    "      \"n\": \"Australia\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"0011\",\n" +
                    "      \"t\": \"10\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"43\",\n" +
                    "      \"c\": \"AT\",\n" +
                    "      \"n\": \"Austria\",\n" +
                    "      \"l\": 11,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"994\",\n" +
                    "      \"c\": \"AZ\",\n" +
                    "      \"n\": \"Azerbaijan\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"1\",\n" +
                    "      \"c\": \"BS\",\n" +
                    "      \"n\": \"Bahamas\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"011\",\n" +
                    "      \"t\": \"-5\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"973\",\n" +
                    "      \"c\": \"BH\",\n" +
                    "      \"n\": \"Bahrain\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"3\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"880\",\n" +
                    "      \"c\": \"BD\",\n" +
                    "      \"n\": \"Bangladesh\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"6\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"1\",\n" +
                    "      \"c\": \"BB\",\n" +
                    "      \"n\": \"Barbados\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"011\",\n" +
                    "      \"t\": \"-4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"375\",\n" +
                    "      \"c\": \"BY\",\n" +
                    "      \"n\": \"Belarus\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"3\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"32\",\n" +
                    "      \"c\": \"BE\",\n" +
                    "      \"n\": \"Belgium\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"501\",\n" +
                    "      \"c\": \"BZ\",\n" +
                    "      \"n\": \"Belize\",\n" +
                    "      \"l\": 7,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-6\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"229\",\n" +
                    "      \"c\": \"BJ\",\n" +
                    "      \"n\": \"Benin\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"1\",\n" +
                    "      \"c\": \"BM\",\n" +
                    "      \"n\": \"Bermuda\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"011\",\n" +
                    "      \"t\": \"-4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"975\",\n" +
                    "      \"c\": \"BT\",\n" +
                    "      \"n\": \"Bhutan\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"6\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"591\",\n" +
                    "      \"c\": \"BO\",\n" +
                    "      \"n\": \"Bolivia\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"387\",\n" +
                    "      \"c\": \"BA\",\n" +
                    "      \"n\": \"BosniaandHerzegovina\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"267\",\n" +
                    "      \"c\": \"BW\",\n" +
                    "      \"n\": \"Botswana\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"55\",\n" +
                    "      \"c\": \"BR\",\n" +
                    "      \"n\": \"Brazil\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-5\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"673\",\n" +
                    "      \"c\": \"BN\",\n" +
                    "      \"n\": \"BruneiDarussalam\",\n" +
                    "      \"l\": 7,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"8\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"359\",\n" +
                    "      \"c\": \"BG\",\n" +
                    "      \"n\": \"Bulgaria\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"226\",\n" +
                    "      \"c\": \"BF\",\n" +
                    "      \"n\": \"BurkinaFaso\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"0\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"257\",\n" +
                    "      \"c\": \"BI\",\n" +
                    "      \"n\": \"Burundi\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"011\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"855\",\n" +
                    "      \"c\": \"KH\",\n" +
                    "      \"n\": \"Cambodia\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"7\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"237\",\n" +
                    "      \"c\": \"CM\",\n" +
                    "      \"n\": \"Cameroon\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"1\",\n" +
                    "      \"c\": \"CA\",\n" +
                    "      \"n\": \"Canada\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"011\",\n" +
                    "      \"t\": \"-3.5\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"238\",\n" +
                    "      \"c\": \"CV\",\n" +
                    "      \"n\": \"CapeVerde\",\n" +
                    "      \"l\": 7,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"1\",\n" +
                    "      \"c\": \"KY\",\n" +
                    "      \"n\": \"CaymanIslands\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"011\",\n" +
                    "      \"t\": \"-5\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"236\",\n" +
                    "      \"c\": \"CF\",\n" +
                    "      \"n\": \"CentralAfricanRepublic\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"235\",\n" +
                    "      \"c\": \"TD\",\n" +
                    "      \"n\": \"Chad\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"56\",\n" +
                    "      \"c\": \"CL\",\n" +
                    "      \"n\": \"Chile\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"86\",\n" +
                    "      \"c\": \"CN\",\n" +
                    "      \"n\": \"China\",\n" +
                    "      \"l\": 11,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"8\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"57\",\n" +
                    "      \"c\": \"CO\",\n" +
                    "      \"n\": \"Colombia\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-5\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"269\",\n" +
                    "      \"c\": \"KM\",\n" +
                    "      \"n\": \"Comoros\",\n" +
                    "      \"l\": 7,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"3\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"242\",\n" +
                    "      \"c\": \"CG\",\n" +
                    "      \"n\": \"Congo\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"243\",\n" +
                    "      \"c\": \"CD\",\n" +
                    "      \"n\": \"CongoDemocraticRepublic\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"682\",\n" +
                    "      \"c\": \"CK\",\n" +
                    "      \"n\": \"CookIslands\",\n" +
                    "      \"l\": 5,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-10\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"506\",\n" +
                    "      \"c\": \"CR\",\n" +
                    "      \"n\": \"CostaRica\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-6\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"225\",\n" +
                    "      \"c\": \"CI\",\n" +
                    "      \"n\": \"Coted'Ivoire\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"0\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"385\",\n" +
                    "      \"c\": \"HR\",\n" +
                    "      \"n\": \"Croatia\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"53\",\n" +
                    "      \"c\": \"CU\",\n" +
                    "      \"n\": \"Cuba\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"119\",\n" +
                    "      \"t\": \"-5\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"357\",\n" +
                    "      \"c\": \"CY\",\n" +
                    "      \"n\": \"Cyprus\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"420\",\n" +
                    "      \"c\": \"CZ\",\n" +
                    "      \"n\": \"CzechRepublic\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"45\",\n" +
                    "      \"c\": \"DK\",\n" +
                    "      \"n\": \"Denmark\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"253\",\n" +
                    "      \"c\": \"DJ\",\n" +
                    "      \"n\": \"Djibouti\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"3\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"1\",\n" +
                    "      \"c\": \"DM\",\n" +
                    "      \"n\": \"Dominica\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"011\",\n" +
                    "      \"t\": \"-4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"1\",\n" +
                    "      \"c\": \"DO\",\n" +
                    "      \"n\": \"DominicanRepublic\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"011\",\n" +
                    "      \"t\": \"-4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"593\",\n" +
                    "      \"c\": \"EC\",\n" +
                    "      \"n\": \"Ecuador\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-5\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"20\",\n" +
                    "      \"c\": \"EG\",\n" +
                    "      \"n\": \"Egypt\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"503\",\n" +
                    "      \"c\": \"SV\",\n" +
                    "      \"n\": \"ElSalvador\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-6\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"240\",\n" +
                    "      \"c\": \"GQ\",\n" +
                    "      \"n\": \"EquatorialGuinea\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"291\",\n" +
                    "      \"c\": \"ER\",\n" +
                    "      \"n\": \"Eritrea\",\n" +
                    "      \"l\": 7,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"3\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"372\",\n" +
                    "      \"c\": \"EE\",\n" +
                    "      \"n\": \"Estonia\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"251\",\n" +
                    "      \"c\": \"ET\",\n" +
                    "      \"n\": \"Ethiopia\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"3\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"500\",\n" +
                    "      \"c\": \"FK\",\n" +
                    "      \"n\": \"FalklandIslands\",\n" +
                    "      \"l\": 5,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-3\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"298\",\n" +
                    "      \"c\": \"FO\",\n" +
                    "      \"n\": \"FaroeIslands\",\n" +
                    "      \"l\": 6,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"0\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"679\",\n" +
                    "      \"c\": \"FJ\",\n" +
                    "      \"n\": \"Fiji\",\n" +
                    "      \"l\": 7,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"12\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"358\",\n" +
                    "      \"c\": \"FI\",\n" +
                    "      \"n\": \"Finland\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"33\",\n" +
                    "      \"c\": \"FR\",\n" +
                    "      \"n\": \"France\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"594\",\n" +
                    "      \"c\": \"GF\",\n" +
                    "      \"n\": \"FrenchGuiana\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-3\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"689\",\n" +
                    "      \"c\": \"PF\",\n" +
                    "      \"n\": \"FrenchPolynesia\",\n" +
                    "      \"l\": 6,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-10\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"241\",\n" +
                    "      \"c\": \"GA\",\n" +
                    "      \"n\": \"Gabon\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"220\",\n" +
                    "      \"c\": \"GM\",\n" +
                    "      \"n\": \"Gambia\",\n" +
                    "      \"l\": 7,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"0\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"995\",\n" +
                    "      \"c\": \"GE\",\n" +
                    "      \"n\": \"Georgia\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"49\",\n" +
                    "      \"c\": \"DE\",\n" +
                    "      \"n\": \"Germany\",\n" +
                    "      \"l\": 11,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"233\",\n" +
                    "      \"c\": \"GH\",\n" +
                    "      \"n\": \"Ghana\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"0\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"350\",\n" +
                    "      \"c\": \"GI\",\n" +
                    "      \"n\": \"Gibraltar\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"30\",\n" +
                    "      \"c\": \"GR\",\n" +
                    "      \"n\": \"Greece\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"299\",\n" +
                    "      \"c\": \"GL\",\n" +
                    "      \"n\": \"Greenland\",\n" +
                    "      \"l\": 6,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-3\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"1\",\n" +
                    "      \"c\": \"GD\",\n" +
                    "      \"n\": \"Grenada\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"011\",\n" +
                    "      \"t\": \"-4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"590\",\n" +
                    "      \"c\": \"GP\",\n" +
                    "      \"n\": \"Guadeloupe\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"1\",\n" +
                    "      \"c\": \"GU\",\n" +
                    "      \"n\": \"Guam\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"011\",\n" +
                    "      \"t\": \"10\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"502\",\n" +
                    "      \"c\": \"GT\",\n" +
                    "      \"n\": \"Guatemala\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-6\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"224\",\n" +
                    "      \"c\": \"GN\",\n" +
                    "      \"n\": \"Guinea\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"0\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"245\",\n" +
                    "      \"c\": \"GW\",\n" +
                    "      \"n\": \"Guinea-Bissau\",\n" +
                    "      \"l\": 7,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"0\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"592\",\n" +
                    "      \"c\": \"GY\",\n" +
                    "      \"n\": \"Guyana\",\n" +
                    "      \"l\": 7,\n" +
                    "      \"p\": \"001\",\n" +
                    "      \"t\": \"-4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"509\",\n" +
                    "      \"c\": \"HT\",\n" +
                    "      \"n\": \"Haiti\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-5\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"504\",\n" +
                    "      \"c\": \"HN\",\n" +
                    "      \"n\": \"Honduras\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-6\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"852\",\n" +
                    "      \"c\": \"HK\",\n" +
                    "      \"n\": \"HongKong\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"001\",\n" +
                    "      \"t\": \"8\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"36\",\n" +
                    "      \"c\": \"HU\",\n" +
                    "      \"n\": \"Hungary\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"354\",\n" +
                    "      \"c\": \"IS\",\n" +
                    "      \"n\": \"Iceland\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"0\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"91\",\n" +
                    "      \"c\": \"IN\",\n" +
                    "      \"n\": \"India\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"5.5\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"62\",\n" +
                    "      \"c\": \"ID\",\n" +
                    "      \"n\": \"Indonesia\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"001\",\n" +
                    "      \"t\": \"7\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"98\",\n" +
                    "      \"c\": \"IR\",\n" +
                    "      \"n\": \"Iran\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"3.5\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"964\",\n" +
                    "      \"c\": \"IQ\",\n" +
                    "      \"n\": \"Iraq\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"3\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"353\",\n" +
                    "      \"c\": \"IE\",\n" +
                    "      \"n\": \"Ireland\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"0\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"972\",\n" +
                    "      \"c\": \"IL\",\n" +
                    "      \"n\": \"Israel\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"39\",\n" +
                    "      \"c\": \"IT\",\n" +
                    "      \"n\": \"Italy\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"1\",\n" +
                    "      \"c\": \"JM\",\n" +
                    "      \"n\": \"Jamaica\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"011\",\n" +
                    "      \"t\": \"-5\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"81\",\n" +
                    "      \"c\": \"JP\",\n" +
                    "      \"n\": \"Japan\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"010\",\n" +
                    "      \"t\": \"9\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"962\",\n" +
                    "      \"c\": \"JO\",\n" +
                    "      \"n\": \"Jordan\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"7\",\n" +
                    "      \"c\": \"KZ\",\n" +
                    "      \"n\": \"Kazakhstan\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"5\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"254\",\n" +
                    "      \"c\": \"KE\",\n" +
                    "      \"n\": \"Kenya\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"000\",\n" +
                    "      \"t\": \"3\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"686\",\n" +
                    "      \"c\": \"KI\",\n" +
                    "      \"n\": \"Kiribati\",\n" +
                    "      \"l\": 5,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"12\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"850\",\n" +
                    "      \"c\": \"KP\",\n" +
                    "      \"n\": \"North Korea\",\n" +
                    "      \"l\": 12,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"9\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"82\",\n" +
                    "      \"c\": \"KR\",\n" +
                    "      \"n\": \"South Korea\",\n" +
                    "      \"l\": 12,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"9\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"965\",\n" +
                    "      \"c\": \"KW\",\n" +
                    "      \"n\": \"Kuwait\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"3\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"996\",\n" +
                    "      \"c\": \"KG\",\n" +
                    "      \"n\": \"Kyrgyzstan\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"6\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"856\",\n" +
                    "      \"c\": \"LA\",\n" +
                    "      \"n\": \"Laos\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"7\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"371\",\n" +
                    "      \"c\": \"LV\",\n" +
                    "      \"n\": \"Latvia\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"961\",\n" +
                    "      \"c\": \"LB\",\n" +
                    "      \"n\": \"Lebanon\",\n" +
                    "      \"l\": 7,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"266\",\n" +
                    "      \"c\": \"LS\",\n" +
                    "      \"n\": \"Lesotho\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"231\",\n" +
                    "      \"c\": \"LR\",\n" +
                    "      \"n\": \"Liberia\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"0\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"218\",\n" +
                    "      \"c\": \"LY\",\n" +
                    "      \"n\": \"Libya\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"423\",\n" +
                    "      \"c\": \"LI\",\n" +
                    "      \"n\": \"Liechtenstein\",\n" +
                    "      \"l\": 7,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"370\",\n" +
                    "      \"c\": \"LT\",\n" +
                    "      \"n\": \"Lithuania\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"352\",\n" +
                    "      \"c\": \"LU\",\n" +
                    "      \"n\": \"Luxembourg\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"853\",\n" +
                    "      \"c\": \"MO\",\n" +
                    "      \"n\": \"Macau\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"8\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"389\",\n" +
                    "      \"c\": \"MK\",\n" +
                    "      \"n\": \"Macedonia\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"261\",\n" +
                    "      \"c\": \"MG\",\n" +
                    "      \"n\": \"Madagascar\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"3\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"265\",\n" +
                    "      \"c\": \"MW\",\n" +
                    "      \"n\": \"Malawi\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"60\",\n" +
                    "      \"c\": \"MY\",\n" +
                    "      \"n\": \"Malaysia\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"8\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"960\",\n" +
                    "      \"c\": \"MV\",\n" +
                    "      \"n\": \"Maldives\",\n" +
                    "      \"l\": 7,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"5\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"223\",\n" +
                    "      \"c\": \"ML\",\n" +
                    "      \"n\": \"Mali\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"0\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"356\",\n" +
                    "      \"c\": \"MT\",\n" +
                    "      \"n\": \"Malta\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"692\",\n" +
                    "      \"c\": \"MH\",\n" +
                    "      \"n\": \"MarshallIslands\",\n" +
                    "      \"l\": 7,\n" +
                    "      \"p\": \"011\",\n" +
                    "      \"t\": \"12\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"596\",\n" +
                    "      \"c\": \"MQ\",\n" +
                    "      \"n\": \"Martinique\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"222\",\n" +
                    "      \"c\": \"MR\",\n" +
                    "      \"n\": \"Mauritania\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"0\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"230\",\n" +
                    "      \"c\": \"MU\",\n" +
                    "      \"n\": \"Mauritius\",\n" +
                    "      \"l\": 7,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"262\",\n" +
                    "      \"c\": \"YT\",\n" +
                    "      \"n\": \"MayotteIsland\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"3\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"52\",\n" +
                    "      \"c\": \"MX\",\n" +
                    "      \"n\": \"Mexico\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-6\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"521\",\n" +
                    "      \"c\": \"MX\",\n" +
                    "      \"n\": \"Mexico\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-6\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"691\",\n" +
                    "      \"c\": \"FM\",\n" +
                    "      \"n\": \"Micronesia\",\n" +
                    "      \"l\": 7,\n" +
                    "      \"p\": \"011\",\n" +
                    "      \"t\": \"10\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"373\",\n" +
                    "      \"c\": \"MD\",\n" +
                    "      \"n\": \"Moldova\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"377\",\n" +
                    "      \"c\": \"MC\",\n" +
                    "      \"n\": \"Monaco\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"976\",\n" +
                    "      \"c\": \"MN\",\n" +
                    "      \"n\": \"Mongolia\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"001\",\n" +
                    "      \"t\": \"8\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"382\",\n" +
                    "      \"c\": \"ME\",\n" +
                    "      \"n\": \"Montenegro\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"664\",\n" +
                    "      \"c\": \"MS\",\n" +
                    "      \"n\": \"Montserrat\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"011\",\n" +
                    "      \"t\": \"-4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"212\",\n" +
                    "      \"c\": \"MA\",\n" +
                    "      \"n\": \"Morocco\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"258\",\n" +
                    "      \"c\": \"MZ\",\n" +
                    "      \"n\": \"Mozambique\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"95\",\n" +
                    "      \"c\": \"MM\",\n" +
                    "      \"n\": \"Myanmar\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"6.5\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"264\",\n" +
                    "      \"c\": \"NA\",\n" +
                    "      \"n\": \"Namibia\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"674\",\n" +
                    "      \"c\": \"NR\",\n" +
                    "      \"n\": \"Nauru\",\n" +
                    "      \"l\": 7,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"12\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"977\",\n" +
                    "      \"c\": \"NP\",\n" +
                    "      \"n\": \"Nepal\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"5.75\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"31\",\n" +
                    "      \"c\": \"NL\",\n" +
                    "      \"n\": \"Netherlands\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"687\",\n" +
                    "      \"c\": \"NC\",\n" +
                    "      \"n\": \"NewCaledonia\",\n" +
                    "      \"l\": 6,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"11\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"64\",\n" +
                    "      \"c\": \"NZ\",\n" +
                    "      \"n\": \"NewZealand\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"12\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"505\",\n" +
                    "      \"c\": \"NI\",\n" +
                    "      \"n\": \"Nicaragua\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-6\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"227\",\n" +
                    "      \"c\": \"NE\",\n" +
                    "      \"n\": \"Niger\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"234\",\n" +
                    "      \"c\": \"NG\",\n" +
                    "      \"n\": \"Nigeria\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"009\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"683\",\n" +
                    "      \"c\": \"NU\",\n" +
                    "      \"n\": \"Niue\",\n" +
                    "      \"l\": 4,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-11\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"672\",\n" +
                    "      \"c\": \"NF\",\n" +
                    "      \"n\": \"NorfolkIsland\",\n" +
                    "      \"l\": 5,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"11\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"1\",\n" +
                    "      \"c\": \"MP\",\n" +
                    "      \"n\": \"NorthernMarianaIslands\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"011\",\n" +
                    "      \"t\": \"10\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"47\",\n" +
                    "      \"c\": \"NO\",\n" +
                    "      \"n\": \"Norway\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"968\",\n" +
                    "      \"c\": \"OM\",\n" +
                    "      \"n\": \"Oman\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"92\",\n" +
                    "      \"c\": \"PK\",\n" +
                    "      \"n\": \"Pakistan\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"5\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"680\",\n" +
                    "      \"c\": \"PW\",\n" +
                    "      \"n\": \"Palau\",\n" +
                    "      \"l\": 7,\n" +
                    "      \"p\": \"011\",\n" +
                    "      \"t\": \"9\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"970\",\n" +
                    "      \"c\": \"PS\",\n" +
                    "      \"n\": \"Palestine\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"507\",\n" +
                    "      \"c\": \"PA\",\n" +
                    "      \"n\": \"Panama\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-5\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"675\",\n" +
                    "      \"c\": \"PG\",\n" +
                    "      \"n\": \"PapuaNewGuinea\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"10\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"595\",\n" +
                    "      \"c\": \"PY\",\n" +
                    "      \"n\": \"Paraguay\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"51\",\n" +
                    "      \"c\": \"PE\",\n" +
                    "      \"n\": \"Peru\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-5\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"63\",\n" +
                    "      \"c\": \"PH\",\n" +
                    "      \"n\": \"Philippines\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"8\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"48\",\n" +
                    "      \"c\": \"PL\",\n" +
                    "      \"n\": \"Poland\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"351\",\n" +
                    "      \"c\": \"PT\",\n" +
                    "      \"n\": \"Portugal\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"0\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"1\",\n" +
                    "      \"c\": \"PR\",\n" +
                    "      \"n\": \"PuertoRico\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"011\",\n" +
                    "      \"t\": \"-4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"974\",\n" +
                    "      \"c\": \"QA\",\n" +
                    "      \"n\": \"Qatar\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"3\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"262\",\n" +
                    "      \"c\": \"RE\",\n" +
                    "      \"n\": \"ReunionIsland\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"011\",\n" +
                    "      \"t\": \"4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"40\",\n" +
                    "      \"c\": \"RO\",\n" +
                    "      \"n\": \"Romania\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"7\",\n" +
                    "      \"c\": \"RU\",\n" +
                    "      \"n\": \"RussianFederation\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"8\",\n" +
                    "      \"t\": \"0\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"250\",\n" +
                    "      \"c\": \"RW\",\n" +
                    "      \"n\": \"Rwanda\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"290\",\n" +
                    "      \"c\": \"SH\",\n" +
                    "      \"n\": \"SaintHelena\",\n" +
                    "      \"l\": 4,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"0\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"1\",\n" +
                    "      \"c\": \"KN\",\n" +
                    "      \"n\": \"SaintKittsandNevis\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"011\",\n" +
                    "      \"t\": \"-4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"1\",\n" +
                    "      \"c\": \"LC\",\n" +
                    "      \"n\": \"SaintLucia\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"011\",\n" +
                    "      \"t\": \"-4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"508\",\n" +
                    "      \"c\": \"PM\",\n" +
                    "      \"n\": \"SaintPierreandMiquelon\",\n" +
                    "      \"l\": 6,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-3\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"1\",\n" +
                    "      \"c\": \"VC\",\n" +
                    "      \"n\": \"SaintVincentandtheGrenadines\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"011\",\n" +
                    "      \"t\": \"-4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"685\",\n" +
                    "      \"c\": \"WS\",\n" +
                    "      \"n\": \"Samoa\",\n" +
                    "      \"l\": 7,\n" +
                    "      \"p\": \"0\",\n" +
                    "      \"t\": \"13\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"378\",\n" +
                    "      \"c\": \"SM\",\n" +
                    "      \"n\": \"SanMarino\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"239\",\n" +
                    "      \"c\": \"ST\",\n" +
                    "      \"n\": \"SaoTomeandPrincipe\",\n" +
                    "      \"l\": 7,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"0\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"966\",\n" +
                    "      \"c\": \"SA\",\n" +
                    "      \"n\": \"SaudiArabia\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"3\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"221\",\n" +
                    "      \"c\": \"SN\",\n" +
                    "      \"n\": \"Senegal\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"0\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"381\",\n" +
                    "      \"c\": \"RS\",\n" +
                    "      \"n\": \"Serbia\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"248\",\n" +
                    "      \"c\": \"SC\",\n" +
                    "      \"n\": \"Seychelles\",\n" +
                    "      \"l\": 7,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"232\",\n" +
                    "      \"c\": \"SL\",\n" +
                    "      \"n\": \"SierraLeone\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"0\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"65\",\n" +
                    "      \"c\": \"SG\",\n" +
                    "      \"n\": \"Singapore\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"001\",\n" +
                    "      \"t\": \"8\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"421\",\n" +
                    "      \"c\": \"SK\",\n" +
                    "      \"n\": \"Slovakia\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"386\",\n" +
                    "      \"c\": \"SI\",\n" +
                    "      \"n\": \"Slovenia\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"677\",\n" +
                    "      \"c\": \"SB\",\n" +
                    "      \"n\": \"SolomonIslands\",\n" +
                    "      \"l\": 7,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"11\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"252\",\n" +
                    "      \"c\": \"SO\",\n" +
                    "      \"n\": \"Somalia\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"3\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"27\",\n" +
                    "      \"c\": \"ZA\",\n" +
                    "      \"n\": \"SouthAfrica\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"34\",\n" +
                    "      \"c\": \"ES\",\n" +
                    "      \"n\": \"Spain\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"94\",\n" +
                    "      \"c\": \"LK\",\n" +
                    "      \"n\": \"SriLanka\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"5.5\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"249\",\n" +
                    "      \"c\": \"SD\",\n" +
                    "      \"n\": \"Sudan\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"597\",\n" +
                    "      \"c\": \"SR\",\n" +
                    "      \"n\": \"Suriname\",\n" +
                    "      \"l\": 7,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-3\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"268\",\n" +
                    "      \"c\": \"SZ\",\n" +
                    "      \"n\": \"Swaziland\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"46\",\n" +
                    "      \"c\": \"SE\",\n" +
                    "      \"n\": \"Sweden\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"41\",\n" +
                    "      \"c\": \"CH\",\n" +
                    "      \"n\": \"Switzerland\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"963\",\n" +
                    "      \"c\": \"SY\",\n" +
                    "      \"n\": \"Syria\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"886\",\n" +
                    "      \"c\": \"TW\",\n" +
                    "      \"n\": \"Taiwan\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"810\",\n" +
                    "      \"t\": \"8\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"992\",\n" +
                    "      \"c\": \"TJ\",\n" +
                    "      \"n\": \"Tajikistan\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"002\",\n" +
                    "      \"t\": \"5\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"255\",\n" +
                    "      \"c\": \"TZ\",\n" +
                    "      \"n\": \"Tanzania\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"000\",\n" +
                    "      \"t\": \"3\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"66\",\n" +
                    "      \"c\": \"TH\",\n" +
                    "      \"n\": \"Thailand\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"001\",\n" +
                    "      \"t\": \"7\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"228\",\n" +
                    "      \"c\": \"TG\",\n" +
                    "      \"n\": \"Togo\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"0\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"690\",\n" +
                    "      \"c\": \"TK\",\n" +
                    "      \"n\": \"Tokelau\",\n" +
                    "      \"l\": 4,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"13\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"676\",\n" +
                    "      \"c\": \"TO\",\n" +
                    "      \"n\": \"Tonga\",\n" +
                    "      \"l\": 5,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"13\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"1\",\n" +
                    "      \"c\": \"TT\",\n" +
                    "      \"n\": \"TrinidadandTobago\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"011\",\n" +
                    "      \"t\": \"-4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"216\",\n" +
                    "      \"c\": \"TN\",\n" +
                    "      \"n\": \"Tunisia\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"1\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"90\",\n" +
                    "      \"c\": \"TR\",\n" +
                    "      \"n\": \"Turkey\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"3\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"993\",\n" +
                    "      \"c\": \"TM\",\n" +
                    "      \"n\": \"Turkmenistan\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"5\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"1\",\n" +
                    "      \"c\": \"TC\",\n" +
                    "      \"n\": \"TurksandCaicosIslands\",\n" +
                    "      \"l\": 7,\n" +
                    "      \"p\": \"0\",\n" +
                    "      \"t\": \"-4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"688\",\n" +
                    "      \"c\": \"TV\",\n" +
                    "      \"n\": \"Tuvalu\",\n" +
                    "      \"l\": 5,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"12\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"256\",\n" +
                    "      \"c\": \"UG\",\n" +
                    "      \"n\": \"Uganda\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"000\",\n" +
                    "      \"t\": \"3\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"380\",\n" +
                    "      \"c\": \"UA\",\n" +
                    "      \"n\": \"Ukraine\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"971\",\n" +
                    "      \"c\": \"AE\",\n" +
                    "      \"n\": \"UnitedArabEmirates\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"44\",\n" +
                    "      \"c\": \"GB\",\n" +
                    "      \"n\": \"UnitedKingdom\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"0\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"1\",\n" +
                    "      \"c\": \"US\",\n" +
                    "      \"n\": \"UnitedStates\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"011\",\n" +
                    "      \"t\": \"-5\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"598\",\n" +
                    "      \"c\": \"UY\",\n" +
                    "      \"n\": \"Uruguay\",\n" +
                    "      \"l\": 8,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-3\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"998\",\n" +
                    "      \"c\": \"UZ\",\n" +
                    "      \"n\": \"Uzbekistan\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"8\",\n" +
                    "      \"t\": \"5\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"678\",\n" +
                    "      \"c\": \"VU\",\n" +
                    "      \"n\": \"Vanuatu\",\n" +
                    "      \"l\": 7,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"11\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"58\",\n" +
                    "      \"c\": \"VE\",\n" +
                    "      \"n\": \"Venezuela\",\n" +
                    "      \"l\": 10,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"-4\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"84\",\n" +
                    "      \"c\": \"VN\",\n" +
                    "      \"n\": \"Vietnam\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"7\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"681\",\n" +
                    "      \"c\": \"WF\",\n" +
                    "      \"n\": \"WallisandFutuna\",\n" +
                    "      \"l\": 5,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"12\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"967\",\n" +
                    "      \"c\": \"YE\",\n" +
                    "      \"n\": \"Yemen\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"3\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"260\",\n" +
                    "      \"c\": \"ZM\",\n" +
                    "      \"n\": \"Zambia\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"cc\": \"263\",\n" +
                    "      \"c\": \"ZW\",\n" +
                    "      \"n\": \"Zimbabwe\",\n" +
                    "      \"l\": 9,\n" +
                    "      \"p\": \"00\",\n" +
                    "      \"t\": \"2\"\n" +
                    "    }\n" +
                    "  ]\n" +
                    "}\n";
            // Gson.fromJson parses the whole literal into one CountryBean. Malformed JSON here
            // would throw JsonSyntaxException out of initData, and empty input would make fromJson
            // return null so the next line would throw NullPointerException; the fixed literal
            // avoids both, so any edit to it should keep it valid, non-empty JSON of the same
            // shape.
            CountryBean countryBean = gson.fromJson(countrydData, CountryBean.class);
            // Publishes the parsed list to the static CountryData.countries, which the check above
            // reads to skip this block next time. If getData returns null the field stays null,
            // and the next initData call, on this or any other instance, parses the string again.
            // Once the field is non-null it stays shared by every fragment in the process,
            // including instances whose arguments differ.
            CountryData.countries = countryBean.getData();
        }
        // The refresh layout gets its own ServerListener instance, separate from the one given to the adapter at
        // the end of this method. Both are built from this fragment.
        getBinding().refreshLayout.setOnRefreshListener(new ServerListener(this));
        // lifecycleScope here is tied to the fragment itself rather than its view, so the
        // coroutine is cancelled when the fragment is destroyed. launchWhenResumed holds
        // LoadServersAction until the fragment is at least RESUMED and suspends it again whenever
        // the fragment drops below that state; if initData runs before the fragment is resumed,
        // the action starts only after the autoRefresh and click-listener lines below have already
        // run.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenResumed(new LoadServersAction(this, false, null));
        // autoRefresh is called only after setOnRefreshListener above, so any refresh callback it
        // fires reaches that ServerListener rather than a missing listener. It runs directly on
        // this call, unlike the load queued on the previous line, which still waits for the
        // RESUMED state.
        getBinding().refreshLayout.autoRefresh();
        // Assigns a third object built from this fragment, a new ServerListener distinct from the
        // one on the refresh layout, to the adapter's public onItemChildClickListener field. It is
        // set last, after the load is queued and the refresh is started, and because it is a plain
        // field assignment, calling initData again replaces the previous listener rather than
        // adding a second one.
        getAdapter().onItemChildClickListener = new ServerListener(this);
    }

    /**
     * Sets up the list view. It relies on getBinding already holding the FragmentServerBinding
     * produced by bindView, and on the same lazily built adapter that initData configures, so the
     * adapter shown in the list and the adapter given the vip flag and click listener are one
     * object.
     */
    @Override
    public final void initView() {
        // Logs the fixed text "fragment init" through AppLog each time initView runs, before any
        // view is touched.
        AppLog.log("fragment init");

        // Load-more is turned off here in initView. The refresh listener and autoRefresh are set in initData.
        getBinding().refreshLayout.setEnableLoadMore(false);

        // The binding is read into a local once for the layout-manager step; the later getBinding
        // calls go through the accessor again, which works as long as it keeps returning this same
        // binding.
        FragmentServerBinding binding = getBinding();
        // requireContext throws IllegalStateException if the fragment is not attached to a host,
        // so initView must only run while attached. A LinearLayoutManager made from just a context
        // lays rows out vertically and not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        // The layout manager is attached before the adapter on the next line, so the RecyclerView
        // can measure and place rows as soon as the adapter provides them.
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        // getAdapter returns the lazily built instance, so whichever of initView or initData calls
        // it first creates the adapter, and both then work on the same object; the vip flag and
        // click listener set in initData therefore apply to the adapter shown here.
        getBinding().recyclerView.setAdapter(getAdapter());
        // The empty-view layout is given by resource id to the same adapter that was just
        // attached, so the list has an empty-state layout from the moment the adapter is in place,
        // before any load has produced rows.
        getAdapter().setEmptyView(R.layout.view_empty_layout);
    }

    /**
     * Supplies the layout resource id as a field of the generated R class, so it returns the same
     * value on every call.
     */
    @Override
    public final int getLayoutId() {
        // This must name the same layout FragmentServerBinding was generated from, or
        // bindView fails on the missing ids.
        return R.layout.fragment_server;
    }

    /**
     * Turns an already created root view into the typed binding. FragmentServerBinding.bind does
     * no inflation; it only looks up the child views by id inside the given view and returns an
     * object holding them, which is where the refreshLayout and recyclerView fields used in
     * initView and initData come from.
     */
    @Override
    public final FragmentServerBinding bindView(View view) {
        // The generated bind method returns a new binding object each time it is called, and the
        // view passed in must be the root created from fragment_server.
        return FragmentServerBinding.bind(view);
    }

    /**
     * Returns the one adapter held by adapterLazy for this fragment, creating it on the first call
     * through the synchronized lazy and returning the same object on every later call. initView
     * and initData both depend on that single shared instance to keep the attached adapter, its
     * vip field and its click listener consistent.
     */
    public final V2rayServerItemAdapter getAdapter() {
        // The cast holds only while V2rayServerAdapterInitializer.INSTANCE produces a
        // V2rayServerItemAdapter. Otherwise every call to getAdapter, and with it initView and
        // initData, throws ClassCastException.
        return (V2rayServerItemAdapter) adapterLazy.getValue();
    }
}
