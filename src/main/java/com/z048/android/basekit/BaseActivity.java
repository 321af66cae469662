/*
 * Builds each screen from its own type arguments. onCreate asks ReflectionUtils for the subclass's
 * binding class VB and view model class VM. It inflates VB as the content view, gets VM from a
 * provider scoped to this activity, applies the status-bar hooks, and only then calls initView.
 * Before that, attachBaseContext swaps in the app-wide font scale so every resource read later
 * uses it. Subclasses override the boolean and colour hooks rather than changing the window flags
 * themselves.
 */
package com.z048.android.basekit;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.z048.android.basekit.utils.ReflectionUtils;

/**
 * A screen built from its binding class VB (inflated through VB.inflate) with the view model VM;
 * initView runs once both exist.
 */
public abstract class BaseActivity<VB extends ViewBinding, VM extends BaseViewModel> extends AppCompatActivity {

    /**
     * Set in onCreate before initView runs. It stays null when the screen closes early for the
     * launcher check.
     */
    protected VB binding;
    protected VM mViewModel;

    public abstract void initView();

    /** Draw behind a transparent status bar. */
    public boolean isImmersive() {
        return false;
    }

    /** Dark status bar icons, for a light bar. */
    public boolean isStatusDark() {
        return false;
    }

    /** Close at once when the launcher starts this screen again while the app runs. */
    public boolean isTaskRootAdjust() {
        return false;
    }

    /** The status bar colour resource, or 0 for the theme's. */
    public int getStatusColor() {
        return 0;
    }

    @Override
    protected void attachBaseContext(Context base) {
        BaseApplication app = BaseApplication.getInstance();
        // With no application instance yet, or a scale of 0 or less, the system font scale is
        // kept.
        float fontScale = app == null ? 0 : app.getFontScale();
        if (fontScale > 0) {
            // The configuration is copied so only fontScale changes. A scale of 1.3 draws every sp
            // size 30% larger on this screen.
            Configuration config = new Configuration(base.getResources().getConfiguration());
            config.fontScale = fontScale;
            base = base.createConfigurationContext(config);
        }
        super.attachBaseContext(base);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // All four conditions must hold. Returning before inflation leaves binding and mViewModel
        // null, and this instance never runs initView.
        if (isTaskRootAdjust() && !isTaskRoot() && intent != null && Intent.ACTION_MAIN.equals(intent.getAction())
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            finish();
            return;
        }
        // Index 0 is VB, and its static inflate(LayoutInflater) is called with this activity's
        // inflater.
        binding = ReflectionUtils.inflateBinding(ReflectionUtils.typeArgument(getClass(), BaseActivity.class, 0),
                new Class<?>[]{LayoutInflater.class}, getLayoutInflater());
        setContentView(binding.getRoot());
        // Index 1 is VM. The provider hands back the same view model when this activity is
        // recreated after a configuration change.
        mViewModel = new ViewModelProvider(this).get(
                (Class<VM>) ReflectionUtils.typeArgument(getClass(), BaseActivity.class, 1));
        // Immersive mode takes priority over a colour. Either way, the icon tint is set afterwards
        // from isStatusDark.
        if (isImmersive()) {
            setImmersive();
        } else if (getStatusColor() != 0) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, getStatusColor()));
        }
        setStatusDark(isStatusDark());
        initView();
    }

    private void setImmersive() {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decor = getWindow().getDecorView();
        // The new flags are added to those already set, so earlier choices such as the
        // light-status-bar bit survive.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    private void setStatusDark(boolean dark) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is set or cleared, and the other flags are left as they
        // were.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * colorRes is a colour resource id, not a colour value, and dark selects dark icons.
     */
    public void setStateBgColor(int colorRes, boolean dark) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        setStatusDark(dark);
    }

    /** Draws behind the status bar and moves view down by the bar's height. */
    public void setStateImg(View view) {
        setImmersive();
        // Looks up the platform's status bar height. If the id is missing, the height is 0 and the
        // padding is unchanged.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id == 0 ? 0 : getResources().getDimensionPixelSize(id);
        // Adds to the existing top padding, so calling this twice on one view pushes it down
        // twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * A null bundle starts the screen with no extras.
     */
    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** Hands key and value to the view model's observers. */
    public void setValue(String key, Object value) {
        // Valid only after onCreate has set mViewModel.
        mViewModel.setValue(key, value);
    }
}
