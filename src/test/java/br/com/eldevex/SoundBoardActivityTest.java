/*
 * Drives the sound board through Robolectric: a tap plays that button's clip and lights the
 * button, a tap on another button ends the first player and restores its image, a clip's end also
 * restores the button, and a long press opens a three-choice menu. Each test gets a fresh activity
 * from openBoard, after the media player shadow has been told every clip lasts 500 ms. The current
 * MediaPlayer is always read through listener(), which takes the click listener from one button.
 * The tests therefore rely on all buttons sharing one ButtonClickListener.
 */
package br.com.eldevex;

import static br.com.eldevex.SplashActivityTest.shownImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.ListAdapter;

import br.com.eldevex.listeners.ButtonClickListener;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class SoundBoardActivityTest {

  private SoundBoardActivity board;

  @Before
  public void openBoard() {
    // Robolectric decodes no audio: the host is told the clips' length, half a second each.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(500, 0));
    // setup() takes the activity through create, start and resume, so the views and their
    // listeners exist before any click.
    board = Robolectric.buildActivity(SoundBoardActivity.class).setup().get();
  }

  @Test
  public void tapPlaysItsClipAndATapOnAnotherStopsTheFirst() {
    ImageButton first = board.findViewById(R.id.bt_bandeirantes);
    ImageButton second = board.findViewById(R.id.bt_gravoentao);
    first.performClick();
    // The player is read right after the first tap, so it still refers to the first clip once the
    // second tap replaces it.
    MediaPlayer firstPlayer = listener().getPlayer();
    assertEquals(R.raw.naoquerofalacombandeirantes, shadowOf(firstPlayer).getSourceResId());
    assertTrue(firstPlayer.isPlaying());
    assertEquals(R.drawable.emilio_active, shownImage(first));

    second.performClick();
    // END means the first player was released, not merely paused.
    assertEquals(State.END, shadowOf(firstPlayer).getState());
    assertEquals(R.drawable.emilio_normal, shownImage(first));
    assertEquals(R.raw.gravoentao, shadowOf(listener().getPlayer()).getSourceResId());
    assertEquals(R.drawable.emilio_active, shownImage(second));
  }

  @Test
  public void buttonIsBackToNormalWhenItsClipEnds() {
    ImageButton button = board.findViewById(R.id.bt_tameouvindo);
    button.performClick();
    MediaPlayer player = listener().getPlayer();
    // Advancing the main looper by the 500 ms set in openBoard lets the shadow player finish the
    // clip and report completion, and the activity must then release the player and reset the
    // image.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    assertEquals(State.END, shadowOf(player).getState());
    assertEquals(R.drawable.emilio_normal, shownImage(button));
  }

  @Test
  public void longPressOpensTheButtonsMenu() {
    board.<ImageButton>findViewById(R.id.bt_microfone).performLongClick();
    AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(menu.isShowing());
    assertEquals("Microfone pra mim é tudo", shadowOf(menu).getTitle());
    ListAdapter items = menu.getListView().getAdapter();
    // The choices are checked by position, so reordering them in the menu breaks this test.
    assertEquals(3, items.getCount());
    assertEquals("Toque", items.getItem(0).toString());
    assertEquals("Notificação", items.getItem(1).toString());
    assertEquals("Alarme", items.getItem(2).toString());
  }

  private ButtonClickListener listener() {
    return (ButtonClickListener) shadowOf(board.<ImageButton>findViewById(R.id.bt_bandeirantes)).getOnClickListener();
  }
}
