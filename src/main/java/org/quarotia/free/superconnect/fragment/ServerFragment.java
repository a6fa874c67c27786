/*
 * Drives a server-picking list screen: a RecyclerView inside a SmartRefreshLayout, showing items
 * through an adapter that each fragment builds once, on first use. Setup is split between two
 * hooks. initView lays out the list and turns off load-more. initData copies the vip argument onto
 * both the fragment and the adapter, fills the process-wide CountryData.countries from an embedded
 * JSON table while it is still null, attaches RefreshListener instances to the layout and the
 * adapter, schedules a LoadCountriesBlock for when the fragment is resumed, and starts a refresh.
 * The static loadCountries helper blocks and retries two ServerConfigV2 calls until both succeed,
 * then reports through the fragment's public loaded flag whether any server came back.
 */
package org.quarotia.free.superconnect.fragment;

import org.quarotia.free.superconnect.beans.CountryData;

import android.os.BaseBundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.quarotia.free.base.base.BaseFragment;
import org.quarotia.free.base.base.BaseViewModel;
import org.quarotia.free.superconnect.SelectServerActivity;
import org.quarotia.free.superconnect.adapter.ServerItemAdapter;
import org.quarotia.free.superconnect.beans.CountryBean;
import org.quarotia.free.superconnect.beans.ServerConfigV2;
import org.quarotia.free.superconnect.databinding.FragmentServerBinding;

import support.AppLog;

import serverlist.ServerAdapterInitializer;

import org.quarotia.free.superconnect.R;

import serverlist.LoadCountriesBlock;
import serverlist.RefreshListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fragment whose host type is SelectServerActivity, whose view binding is FragmentServerBinding
 * and whose view model is the plain BaseViewModel. The class is final, so behaviour changes go
 * here and not into a subclass. Its instance state is two public mutable flags and a lazily built
 * adapter. It also seeds a static country table that every instance shares. Because both flags are
 * public fields, code outside the class can read and write them directly, with no accessor in
 * between.
 */
public final class ServerFragment
    extends BaseFragment<SelectServerActivity, FragmentServerBinding, BaseViewModel> {
  /**
   * Written by loadCountries. It is set to false when a call starts, set to true once a server
   * fetch returns a non-empty list, and set back to false if that same attempt then throws
   * IOException. When loadCountries returns normally, true means the attempt that ended the loop
   * got at least one server, and false means that attempt got none. Within this class, nothing
   * reads the flag except the loop in that method.
   */
  public boolean loaded;

  /**
   * Copied from the "vip" argument in initData, and pushed into the adapter's vip field in the
   * same step. If the fragment has no arguments bundle, this field keeps its default of false and
   * the adapter's field keeps whatever value the adapter gave it. Writing this field later does
   * not reach the adapter, so any later change must also set getAdapter().vip to keep the two in
   * step.
   */
  public boolean vip;
  /**
   * Holds 0. It is a static final int initialised with a literal, which makes it a constant
   * variable in Java. Other classes that read it get the value 0 built into their own code, so
   * those classes must be recompiled if the value changes.
   */
  public static final int DEFAULT_STATE = 0;
  /**
   * Kotlin Lazy that produces the adapter the first time getValue is called. Kotlin's lazy called
   * without a thread-safety mode is synchronized. So the initializer runs at most once per
   * fragment, even if two threads reach the first access together, and every later call returns
   * that same object. The field is typed as a raw Lazy, which is why getAdapter has to cast the
   * value it returns.
   */
  public final Lazy adapterLazy;

  /**
   * Only creates the Lazy wrapper. No adapter exists yet, and the constructor touches no views,
   * arguments or context. The adapter is built the first time getAdapter runs, from whichever of
   * initData or initView calls it first.
   */
  public ServerFragment() {
    // The same shared ServerAdapterInitializer.INSTANCE is handed to every ServerFragment. Whatever
    // it produces must be a ServerItemAdapter, or getAdapter fails with ClassCastException.
    adapterLazy = LazyKt.lazy(ServerAdapterInitializer.INSTANCE);
  }

  /**
   * Static helper. It takes the fragment whose loaded flag it updates and returns the country list
   * from ServerConfigV2. Each attempt calls getServers(1) and then getCountryList. An IOException
   * from either call restarts the loop at once, with no delay and no limit on the number of tries,
   * so the calling thread stays in this method until one attempt gets through both calls. A null
   * country list is not retried: the Kotlin null check throws NullPointerException, which is not
   * an IOException and so leaves the method.
   */
  public static final List loadCountries(ServerFragment fragment) {
    // Reset first so that the while test is true on entry and at least one attempt always runs.
    // Without this line, a second call made after a run that left loaded true would skip the loop
    // entirely and return the empty list created below. The flag would then say true even though
    // no fetch happened during that call.
    fragment.loaded = false;

    // Collects the servers returned by getServers. It is created once per call and is not cleared
    // between attempts. Only whether it is empty matters, because its contents never become the
    // return value.
    ArrayList list = new ArrayList<>();
    // Starting value of the return variable. On the way out through break, it is always replaced
    // by the country list first. So this empty list would reach a caller only if the loop ended
    // through its while test, without an attempt completing.
    List result = list;
    // Ends either through the break after a successful attempt or when the flag
    // becomes true. A failed attempt sets the flag back to false and starts over.
    while (!fragment.loaded) {
      // Both calls sit in one try block, so a failure in either one throws away the whole attempt.
      // Example: getServers returns two servers, list grows to two and loaded becomes true, then
      // getCountryList throws. The catch sets loaded back to false and the loop repeats both
      // calls. The two servers stay in list, and the next getServers appends its own results after
      // them.
      try {
        //get country from server
        list.addAll(ServerConfigV2.getInstance().getServers(1));
        // Only a non-empty server list sets the flag. An empty list leaves loaded false, yet the
        // attempt still reaches the break below, so the call returns the country list with loaded
        // false. A caller can tell a successful attempt with servers from one without servers only
        // by reading fragment.loaded afterwards; the returned list looks the same in both cases.
        if (!list.isEmpty()) {
          // Set before getCountryList runs. If that call then throws, the catch has to undo this,
          // which is why the catch writes false instead of leaving the flag alone.
          fragment.loaded = true;
        }

        //load server response in local variable
        List<String> countryList = ServerConfigV2.getInstance().getCountryList();
        // Kotlin's checkNotNullExpressionValue throws NullPointerException when the value is null,
        // and its message includes the expression text given here. That exception is not caught
        // below, so it leaves the method instead of causing a retry. In that case fragment.loaded
        // keeps whatever value the server check just gave it.
        Intrinsics.checkNotNullExpressionValue(
            countryList, "getInstance().countryList");
        // The return variable now refers to the list that getCountryList returned. The servers
        // gathered in list are not merged into it and are dropped when the method ends.
        result = countryList;

      } catch (IOException e) {

        //try again if failed
        fragment.loaded = false;
        // Prints the stack trace to standard error. Every failed attempt prints one, so a run of
        // failures produces one trace per retry.
        e.printStackTrace();
        // Goes back to the while test. The test is true because loaded was just set to false, so
        // the next attempt starts immediately.
        continue;
      }
      // Reached after any attempt that gets through both calls, whether or not servers came back.
      // This is the exit that hands the country list to the caller.
      break;
    }

    // Returns the country list from the attempt that ended the loop. The loaded flag says whether
    // that attempt also returned servers.
    return result;
  }

  /**
   * Runs the data and listener setup in a fixed order. First, the vip value reaches the adapter.
   * Next, the country table is seeded. Then the refresh listener is attached, the resumed block is
   * launched, the refresh is started, and the adapter gets its listener. The listener has to be in
   * place before autoRefresh, so the refresh it starts has a receiver. A failure while parsing the
   * JSON would stop the method before any of the refresh wiring happens.
   */
  @Override
  public final void initData() {
    // getArguments returns null when the fragment was created without setArguments. The Bundle is
    // held through its BaseBundle supertype, which is the class that declares getBoolean.
    BaseBundle arguments = getArguments();
    // Without a bundle, both vip fields keep their current values. With a bundle, both are
    // overwritten, even when the bundle has no "vip" key.
    if (arguments != null) {
      // getBoolean returns false when the key is absent or holds a value that is not a boolean.
      // Example: a bundle holding only some other key sets vip to false here, and the next line
      // then copies that false into the adapter.
      vip = arguments.getBoolean("vip");
      // getAdapter builds the adapter here if this is its first use. Writing the same value into
      // the adapter keeps the fragment and the adapter in agreement, so any later change must
      // update both.
      getAdapter().vip = vip;
    }

    // CountryData.countries is static, so the table is parsed only while the field is null. The
    // first fragment to reach this check fills it. Later fragments, or this one if initData runs
    // again, skip the parse and reuse the same data. If other code sets the field back to null,
    // the next initData parses the text again.
    if (CountryData.countries==null)
    {
      // JSON text for the country table. It is one object whose "data" key holds an array of
      // objects, each with the keys cc, c, n, l, p and t. The value of l is a JSON number. Every
      // other value is a string, including t values such as "-3.5" and "5.75", so no number
      // parsing of t happens here. All the pieces are literals, which makes the whole expression a
      // constant in Java, so the text is not rebuilt each time initData runs.
      String cs = "{\n" +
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
      // Gson maps the text onto CountryBean, and getData supplies the value stored in the shared
      // field. Which keys end up where depends on CountryBean's fields, and Gson skips keys that
      // match no field. Entries are not unique by key: cc "1" appears on many entries, cc "7" and
      // "262" on two each, and c "MX" on two entries whose cc values are "52" and "521". Code that
      // searches this table by cc or c can therefore find several matches. If an edit breaks the
      // JSON, fromJson throws JsonSyntaxException and initData stops here.
      CountryData.countries = new Gson().fromJson(cs, CountryBean.class).getData();


    }

    // Local reference to the binding for the wiring that follows. Its refreshLayout is the
    // SmartRefreshLayout that initView also configures.
    FragmentServerBinding binding = this.getBinding();
    // The listener is built around this fragment. A separate instance is created for the adapter
    // at the end of the method, so the two listeners share no state that a RefreshListener holds
    // itself.
    RefreshListener listener = new RefreshListener(this);
    // Must be registered before autoRefresh below. SmartRefreshLayout carries out a refresh
    // started by autoRefresh by calling its refresh listener, so a refresh started before this
    // line would have no listener to reach.
    binding.refreshLayout.setOnRefreshListener(listener);
    // launchWhenResumed, from AndroidX lifecycle, starts the block in the fragment's lifecycle
    // scope only once the lifecycle is at least RESUMED. It suspends the block whenever the
    // lifecycle drops below that state, and the scope cancels the block when the fragment is
    // destroyed. The call returns at once, so the lines below do not wait for the block. The block
    // receives null, this fragment and false as its arguments.
    LifecycleOwnerKt.getLifecycleScope(this).launchWhenResumed(new LoadCountriesBlock(null, this, false));
    // Starts a refresh as if the user had pulled down, so the listener registered above runs
    // without any user action when the screen is set up. Nothing here waits for that refresh to
    // finish before the adapter listener is set on the next line.
    this.getBinding().refreshLayout.autoRefresh();
    // A second RefreshListener built around this fragment. It is stored in the adapter's public
    // listener field for the adapter's own use.
    this.getAdapter().listener = new RefreshListener(this);
  }

  /**
   * Sets up the list views. It turns off load-more, gives the RecyclerView a vertical
   * LinearLayoutManager, attaches the adapter, and registers the layout to show when the adapter
   * has no items. It calls requireContext, so it must run while the fragment is attached to a
   * context.
   */
  @Override
  public final void initView() {
    // Writes a fixed message through AppLog each time the views are set up. This makes repeated
    // view setups visible in the log.
    AppLog.log("fragment init");
    // Fetched once from the binding and used to turn load-more off.
    SmartRefreshLayout refreshLayout = this.getBinding().refreshLayout;
    // With load-more off, only the pull-down refresh handled by RefreshListener stays active.
    // Pulling up at the end of the list does not start a load.
    refreshLayout.setEnableLoadMore(false);
    // The binding is fetched again here, this time for the RecyclerView setup.
    FragmentServerBinding binding = this.getBinding();
    // The single-argument LinearLayoutManager constructor lays items out vertically in normal,
    // non-reversed order. requireContext throws IllegalStateException if the fragment is not
    // attached at this point.
    LinearLayoutManager manager = new LinearLayoutManager(this.requireContext());
    // A RecyclerView does not lay out or show any items until it has a layout manager, so this
    // line must stay ahead of any point where items are expected on screen.
    binding.recyclerView.setLayoutManager(manager);
    // getAdapter creates the adapter here if initData has not already done so. Either way, the
    // RecyclerView gets the same instance whose vip and listener fields initData sets.
    this.getBinding().recyclerView.setAdapter(this.getAdapter());
    // Registers view_empty_layout, by resource id, as the adapter's empty view. The adapter must
    // already be attached to the RecyclerView above when this runs.
    this.getAdapter().setEmptyView(R.layout.view_empty_layout);

  }

  /**
   * Supplies this screen's layout id to the base class. FragmentServerBinding is the view binding
   * generated from fragment_server, so bindView below only works on a view inflated from that
   * layout.
   */
  @Override
  public final int getLayoutId() {
    // Changing this id without changing the binding type would pair a layout with a binding made
    // for a different one.
    return R.layout.fragment_server;
  }

  /**
   * Wraps an inflated view in its binding.
   */
  @Override
  public final FragmentServerBinding bindView(View view) {
    // The generated bind method looks up each view with an id that the binding needs, and throws
    // NullPointerException if one is missing. The view passed in must therefore come from
    // fragment_server.
    return FragmentServerBinding.bind(view);
  }

  /**
   * Returns this fragment's single adapter, created on the first call through adapterLazy. The
   * same instance serves the vip and listener fields, the RecyclerView and the empty view.
   */
  public final ServerItemAdapter getAdapter() {
    // getValue runs the initializer once and returns the cached object on every later call. The
    // cast is checked each time.
    return (ServerItemAdapter) this.adapterLazy.getValue();
  }


}
