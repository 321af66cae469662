/*
 * Is the fragment form of BaseActivity. onCreateView asks ReflectionUtils for the binding class VB
 * and view model class VM from the subclass's type arguments. It inflates the binding into the
 * container without attaching it and gets the view model scoped to this fragment. initView then
 * runs from onViewCreated with the root view, so binding and mViewModel are always set by the time
 * it runs.
 */
package com.z048.android.basekit;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.z048.android.basekit.utils.ReflectionUtils;

/** A fragment built from its binding class VB with the view model VM; initView runs once its view exists. */
public abstract class BaseFragment<VB extends ViewBinding, VM extends BaseViewModel> extends Fragment {

    protected VB binding;
    protected VM mViewModel;

    public abstract void initView(View rootView);

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Calls VB's inflate(LayoutInflater, ViewGroup, boolean) with attach set to false, because
        // the fragment manager adds the returned root to the container itself.
        binding = ReflectionUtils.inflateBinding(ReflectionUtils.typeArgument(getClass(), BaseFragment.class, 0),
                new Class<?>[]{LayoutInflater.class, ViewGroup.class, boolean.class}, inflater, container, false);
        // The view model is scoped to this fragment, not its activity, so it is not shared with
        // the host screen's view model.
        mViewModel = new ViewModelProvider(this).get(
                (Class<VM>) ReflectionUtils.typeArgument(getClass(), BaseFragment.class, 1));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Builds the intent from getContext, so call this only while the fragment is attached.
     */
    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
