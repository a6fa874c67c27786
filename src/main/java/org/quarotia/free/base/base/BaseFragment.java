/*
 * Fragment base that inflates getLayoutId's layout without attaching it, hands the view to
 * bindView, and keeps the result for getBinding; once the view exists it calls initView, then
 * initData.
 */
package org.quarotia.free.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

/**
 * Inflates getLayoutId(), binds it through bindView, then runs initView and initData in that
 * order. A is the hosting activity.
 */
public abstract class BaseFragment<A, B extends ViewBinding, VM extends ViewModel> extends Fragment {
    private B binding;

    public abstract int getLayoutId();

    public abstract B bindView(View view);

    public abstract void initView();

    public abstract void initData();

    /**
     * Null until onCreateView has run; initView and initData can read it.
     */
    public B getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        binding = bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }
}
