/*
 * Robolectric tests for the circle tab's tiles, ShowCircleActivity's picture for each number and
 * the vertical video pager of SecondDouYinActivity. The tile test sets the location through the
 * amap.latitude and amap.longitude system properties before MainActivity is built and clears them
 * in a finally block, so later tests run without them. Video tests reach the pager as the first
 * child of the content view and find each page's Tiktok2Adapter.ViewHolder through the view tags,
 * then check binding, play and pause, and what a reused page keeps.
 */
package com.evdavik.caocaoclient;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;
import com.evdavik.caocaoclient.activity.MainActivity;
import com.evdavik.caocaoclient.activity.circle.ShowCircleActivity;
import com.evdavik.caocaoclient.activity.shipin.douyin.SecondDouYinActivity;
import com.evdavik.caocaoclient.activity.shipin.douyin.Tiktok2Adapter;
import com.evdavik.caocaoclient.activity.shipin.weight.VerticalViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Circle tab and short videos (issue 13). */
@RunWith(RobolectricTestRunner.class)
public class CircleTest extends AppTestBase {

    /** Clicks the tile until the tab has its area code and links (it ignores clicks before), then gives the toast. */
    private static String toastOf(MainActivity main, int tile) {
        // Clears earlier toasts so that only a toast from these clicks ends the wait.
        ShadowToast.reset();
        // The tile is clicked again on each poll until a toast appears, since early clicks are
        // ignored.
        waitFor(() -> {
            click(main.findViewById(tile));
            return ShadowToast.getLatestToast() != null;
        }, 10000);
        return textOf(ShadowToast.getLatestToast().getView());
    }

    /** The text of ToastUtils' toast view (its own layout around one TextView). */
    private static String textOf(View view) {
        // Depth-first: the first TextView met gives the text, and null comes back when the subtree
        // holds none.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // The instanceof test sits in the loop condition, so a view that is not a group ends the
        // loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = textOf(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    @Test
    public void tileOpensTheMiniProgramOnlyInsideItsArea() {
        // Signs up a fresh phone so the tab runs for a new user.
        signUp(newPhone());
        // 人民广场, Shanghai (310101): in the area of the links for all cities, not of the Hangzhou ones
        System.setProperty("amap.latitude", "31.230400");
        System.setProperty("amap.longitude", "121.473700");
        // The finally block clears both properties even when an assertion fails.
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle(300);
            click(main.findViewById(R.id.three_lv));
            assertTrue(main.findViewById(R.id.three_fragment_rv).isShown());
            // link 1 (all cities): the mini program path, which needs WeChat
            assertEquals("请先安装微信", toastOf(main, R.id.three_fragment_middle_top_one));
            // link 3 (Hangzhou only)
            assertEquals("该地区暂未开放，敬请期待", toastOf(main, R.id.three_fragment_middle_top_three));
            // link 10 has no mini program
            assertEquals("暂未开放，敬请期待", toastOf(main, R.id.three_fragment_middle_bottom_five));
            // None of the three taps started an activity; each ended in its toast.
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            System.clearProperty("amap.latitude");
            System.clearProperty("amap.longitude");
        }
    }

    @Test
    public void eachNumberShowsItsImage() {
        // Image i is expected for number i + 1, passed as a string extra, so "1" maps to circle_1.
        int[] images = {R.drawable.circle_1, R.drawable.circle_2, R.drawable.circle_3, R.drawable.circle_4};
        for (int i = 0; i < images.length; i++) {
            ShowCircleActivity screen = Robolectric.buildActivity(ShowCircleActivity.class,
                    new Intent().putExtra("number", String.valueOf(i + 1))).setup().get();
            ImageView image = screen.findViewById(R.id.show_circle_iv);
            // Compares the resource id the drawable was created from, not the pixels.
            assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    /** The page view the pager shows for the position. */
    private static Tiktok2Adapter.ViewHolder page(VerticalViewPager pager, int position) {
        // Only pages the pager currently holds as children can be found; a position that was let
        // go fails with an AssertionError.
        for (int i = 0; i < pager.getChildCount(); i++) {
            Tiktok2Adapter.ViewHolder holder = (Tiktok2Adapter.ViewHolder) pager.getChildAt(i).getTag();
            if (holder.mPosition == position) {
                return holder;
            }
        }
        throw new AssertionError("no page for " + position);
    }

    @Test
    public void videoScreenOpensAtTheGivenPositionWithItsItemsBound() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(300);
        // The home tile opens the video screen at index 0.
        click(main.findViewById(R.id.home_bang_huo_mo_jin_lv));
        Intent fromHome = shadowOf(main).getNextStartedActivity();
        assertEquals(SecondDouYinActivity.class.getName(), fromHome.getComponent().getClassName());
        assertEquals(0, fromHome.getIntExtra("index", -1));

        // start(main, 2) fires an intent with index 2, which is then used to build the screen.
        SecondDouYinActivity.start(main, 2);
        SecondDouYinActivity videos = Robolectric.buildActivity(SecondDouYinActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        settle(100);
        VerticalViewPager pager = (VerticalViewPager) ((ViewGroup) videos.findViewById(android.R.id.content)).getChildAt(0);
        // Four videos, with position 2 the current one, as asked.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        Tiktok2Adapter.ViewHolder shown = page(pager, 2);
        assertEquals("帮我办: 代排队挂号", shown.mTitle.getText().toString());
        // The item view is the parent of the player container, where the comment texts live.
        View item = (View) shown.mPlayerContainer.getParent();
        assertEquals("很好吃", ((TextView) item.findViewById(R.id.user_comment_tv)).getText().toString());
        assertEquals("73条评论", ((TextView) item.findViewById(R.id.details_total_ping_lun_tv)).getText().toString());
        // The player is the container's first child; position 2 plays tiktok_3.mp4, the third
        // video.
        VideoView player = (VideoView) shown.mPlayerContainer.getChildAt(0);
        assertEquals("file:///android_asset/video/tiktok_3.mp4", player.getUrl());
        assertTrue(player.isPlaying());

        // a tap on the picture pauses, another one plays on
        View picture = item.findViewById(R.id.tan_bao);
        // Each performClick on the picture toggles between pause and play.
        picture.performClick();
        assertFalse(player.isPlaying());
        picture.performClick();
        assertTrue(player.isPlaying());
    }

    @Test
    public void aReusedPageShowsNeitherTheLikeNorTheOpenCommentsOfItsLastVideo() {
        // Built without an intent, the screen starts at position 0.
        SecondDouYinActivity videos = Robolectric.buildActivity(SecondDouYinActivity.class).setup().get();
        settle(100);
        VerticalViewPager pager = (VerticalViewPager) ((ViewGroup) videos.findViewById(android.R.id.content)).getChildAt(0);
        Tiktok2Adapter.ViewHolder first = page(pager, 0);
        // Page 0 is liked and its comments opened, which the pager must not carry over when it
        // reuses this view.
        first.dian_zan_iv.performClick();
        first.ping_lun_lv.performClick();
        assertEquals(View.VISIBLE, first.ping_lun_show_lv.getVisibility());

        // on to page 3 the pager lets pages 0 and 1 go; back on page 1, page 0's view is bound to it
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(3, false);
        pager.setCurrentItem(1, false);
        settle(100);
        Tiktok2Adapter.ViewHolder reused = page(pager, 1);
        // The same holder object is now bound to position 1.
        assertSame(first, reused);
        // The reused page must not show the selected like icon or the open comments from page 0.
        assertNotEquals(R.mipmap.shipin_dian_zan_select, shadowOf(reused.dian_zan_iv.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, reused.ping_lun_show_lv.getVisibility());
    }
}
