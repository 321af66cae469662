/*
 * Checks, under Robolectric with a plain Application, three views the app's screens build on. The
 * back bar is tested inside the collected-message details layout. The follow button's animation is
 * run to its end on the main looper. The nine-picture grid is tested for its cell count, its
 * layout and its click reports.
 */
package com.z048.android.im.main.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.example.moments.adapter.NineImageAdapter;
import com.example.moments.widget.NineGridView;
import com.z048.android.im.R;
import com.z048.android.im.databinding.ActivityCollectMsgDetailsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Behaviour of the views that the short-video and post-detail jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsTest {

    /**
     * One application context is shared by every view the tests create outside an activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void backBarShowsItsTitleAttrAndItsBackIconClosesTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The bar is inflated inside an activity because its back icon is expected to finish the
        // activity that hosts it.
        ActivityCollectMsgDetailsBinding binding = ActivityCollectMsgDetailsBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(binding.getRoot());
        TextView title = binding.appBackBar.findViewById(R.id.tv_bar_title);
        assertEquals("详情", title.getText().toString());
        assertFalse(activity.isFinishing());
        binding.appBackBar.findViewById(R.id.iv_bar_start).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void followButtonTellsItsListenerOnlyOnceTheAnimationHasEnded() {
        FollowAnimationButton button = new FollowAnimationButton(context);
        // A one-element array lets the lambda record the callback, since it may only capture
        // effectively final locals.
        boolean[] ended = {false};
        button.setListener(() -> ended[0] = true);
        button.startFollowAnimation();
        assertFalse(ended[0]);
        // Advances the main looper 100 ms past the animation's length so that its end callbacks
        // have run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FollowAnimationButton.DURATION + 100));
        assertTrue(ended[0]);
        assertEquals("restored for the next video", 1f, button.getAlpha(), 0f);
    }

    private NineGridView grid(List<String> urls) {
        NineGridView grid = new NineGridView(context);
        // The adapter gets default request options and a cross-fade, and the grid builds its cells
        // from the URLs it is given.
        grid.setAdapter(new NineImageAdapter(context, new RequestOptions(),
                DrawableTransitionOptions.withCrossFade(), urls));
        return grid;
    }

    @Test
    public void nineGridHasACellPerPictureInRowsOfThreeAndReportsTheTappedOne() {
        NineGridView grid = grid(Arrays.asList("a.jpg", "b.jpg", "c.jpg", "d.jpg"));
        int[] tapped = {-1};
        View[] tappedView = {null};
        grid.setOnImageClickListener((position, view) -> {
            tapped[0] = position;
            tappedView[0] = view;
        });
        assertEquals(4, grid.getImageViews().size());
        grid.getImageViews().get(2).performClick();
        assertEquals(2, tapped[0]);
        assertSame(grid.getImageViews().get(2), tappedView[0]);

        // The width is exactly 300 px and the height is left unspecified, so the grid chooses its
        // own height from the rows it needs.
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
        View third = grid.getImageViews().get(2);
        View fourth = grid.getImageViews().get(3);
        // With four pictures in rows of three, the third cell is still on the first row. The
        // fourth starts a second row at the left edge, and the grid ends at its bottom.
        assertEquals(0, third.getTop());
        assertEquals(0, fourth.getLeft());
        assertTrue("the fourth picture starts a second row", fourth.getTop() >= third.getBottom());
        assertEquals(fourth.getBottom(), grid.getMeasuredHeight());
    }

    @Test
    public void nineGridShowsAtMostNinePicturesAndOneAtTheGivenSize() {
        List<String> twelve = new ArrayList<>(Collections.nCopies(12, "a.jpg"));
        // Twelve URLs give nine children: pictures past the ninth get no cell.
        assertEquals(9, grid(twelve).getChildCount());

        NineGridView single = grid(Collections.singletonList("a.jpg"));
        single.setSingleImageSize(80, 120);
        single.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        float density = context.getResources().getDisplayMetrics().density;
        // The single-image size is given in dp and converted with the screen density, and the 900
        // px width offered is not used for it. At density 2, for example, the cell would be 160 px
        // wide and the grid 240 px tall.
        assertEquals(Math.round(80 * density), single.getChildAt(0).getMeasuredWidth());
        assertEquals(Math.round(120 * density), single.getMeasuredHeight());
    }
}
