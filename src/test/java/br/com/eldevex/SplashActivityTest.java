/*
 * Checks the splash sequence against Robolectric's main looper, which only advances when told to.
 * The images must change at 2 s and 4 s, and at exactly 5 s the splash must start
 * SoundBoardActivity and finish itself. A back press before then must cancel the launch. waitUntil
 * moves the clock to absolute uptimes counted from a start taken before the activity is built.
 * shownImage is also used by SoundBoardActivityTest.
 */
package br.com.eldevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

  @Test
  public void showsTheThreeSplashImagesThenOpensTheBoard() {
    long start = SystemClock.uptimeMillis();
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    ImageView image = splash.findViewById(R.id.splash_imagem_view);
    assertEquals(R.drawable.splash_1, shownImage(image));
    waitUntil(start + 2000);
    assertEquals(R.drawable.splash_2, shownImage(image));
    waitUntil(start + 4000);
    assertEquals(R.drawable.splash_3, shownImage(image));
    // One millisecond before the 5 s mark nothing has started, which pins the launch to 5000 ms.
    waitUntil(start + 4999);
    assertNull(shadowOf(splash).getNextStartedActivity());
    assertFalse(splash.isFinishing());

    waitUntil(start + 5000);
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(SoundBoardActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());
    // Building the board from the splash's own intent shows that this intent opens a working
    // board.
    SoundBoardActivity board = Robolectric.buildActivity(SoundBoardActivity.class, next).setup().get();
    assertNotNull(board.findViewById(R.id.bt_bandeirantes));
  }

  @Test
  public void backOnTheSplashOpensNoBoardLater() {
    ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
    splash.get().onBackPressed();
    assertTrue(splash.get().isFinishing());
    // Destroying the splash and then running 5 s of looper time shows that no queued launch
    // outlives the back press.
    splash.pause().stop().destroy();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertNull(shadowOf(splash.get()).getNextStartedActivity());
  }

  private static void waitUntil(long uptimeMillis) {
    // idleFor advances relative to now, so the absolute target is turned into the gap from the
    // current uptime.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(uptimeMillis - SystemClock.uptimeMillis()));
  }

  static int shownImage(ImageView view) {
    // Images are compared by the resource id their drawable was created from, as recorded by
    // Robolectric's drawable shadow.
    return shadowOf(view.getDrawable()).getCreatedFromResId();
  }
}
