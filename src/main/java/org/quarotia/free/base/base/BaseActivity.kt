package org.quarotia.free.base.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import helper.ContextHelper
import java.lang.reflect.ParameterizedType
import util.Utils

/**
 * Sets the layout, creates the view model named by the type argument, then runs initBinding and
 * initViews in that order. The chosen language is applied to every activity.
 */
abstract class BaseActivity<VM : ViewModel> : AppCompatActivity() {
    lateinit var viewModel: VM

    abstract fun getLayoutId(): Int

    open fun initBinding() {}

    abstract fun initViews()

    fun rootView(): View = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextHelper.applyLocale(newBase, Utils.getLocale(newBase)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        @Suppress("UNCHECKED_CAST")
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        viewModel = ViewModelProvider(this)[type]
        initBinding()
        initViews()
    }
}
