/*
 * Plays one raw clip per tapped button and marks that button as active. onClick resets the
 * previous button to its normal image, stops and frees the current player, switches the tapped
 * button to the active image, maps its id to a clip and starts a new player. On completion the
 * button is reset and the player freed. The active button is a static field shared by all
 * instances, while each instance owns its player.
 */
package br.com.eldevex.listeners;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageButton;

import br.com.eldevex.R;

public class ButtonClickListener implements View.OnClickListener {

  /**
   * Static, so shared by every instance; cleared by release.
   */
  private static ImageButton playingNow;

  private MediaPlayer player;

  private Context context;

  public ButtonClickListener(Context context) {
    this.context = context;
    // This idle player is never started; the first click or release frees it.
    setPlayer(new MediaPlayer());
  }

  @Override
  public void onClick(View v) {
    resetImageButton();
    resetPlayer();

    playingNow = (ImageButton) v;
    playingNow.setImageResource(R.drawable.emilio_active);
    // Any id missing from the switch keeps this clip, through the default branch.
    int resId = R.raw.ahmorrediabo;

    switch (v.getId()) {
    case R.id.bt_bandeirantes:
      resId = R.raw.naoquerofalacombandeirantes;
      break;
    case R.id.bt_nao_interessa_pra_voce_pahlhaco:
      resId = R.raw.naointeressapravocepalhaco;
      break;     
    case R.id.bt_falo_maluco:
      resId = R.raw.falamaluco;
      break;
    case R.id.bt_microfone:
      resId = R.raw.microfonepramimehtudo;
      break;
    case R.id.bt_ahmorrediabo:
      resId = R.raw.ahmorrediabo;
      break;
    case R.id.bt_tofalando:
      resId = R.raw.tofalandonaotofalando;
      break;
    case R.id.bt_entaomorrediabo:
      resId = R.raw.entaomorrediabo;
      break;
    case R.id.bt_naointeressa:
      resId = R.raw.naointeressa;
      break;
    case R.id.bt_issoproblemameu:
      resId = R.raw.issoehproblemameu;
      break;
    case R.id.bt_euqueroquevocesefoda:
      resId = R.raw.euqueroquevocesefoda;
      break;
    case R.id.bt_seufilhodaputa:
      resId = R.raw.seufilhodumaputa;
      break;
    case R.id.bt_tameouvindo:
      resId = R.raw.tameouvindo;
      break;
    case R.id.bt_ehpravagrava:
      resId = R.raw.epragrava;
      break;
    case R.id.bt_gravoentao:
      resId = R.raw.gravoentao;
      break;
    case R.id.bt_vocesquesefoda:
      resId = R.raw.vocesquesefoda;
      break;
    default:
      break;
    }

    // create returns an already prepared player, so start can follow at once.
    setPlayer(MediaPlayer.create(context, resId));
    getPlayer().start();
    getPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

      @Override
      public void onCompletion(MediaPlayer p) {
        resetImageButton();
        // Clearing the field makes the next resetPlayer skip this freed player.
        player.release();
        player = null;
      }

    });

  }

  public MediaPlayer getPlayer() {
    return player;
  }

  public void setPlayer(MediaPlayer player) {
    this.player = player;
  }

  private void resetImageButton() {
    if (playingNow != null) {
      playingNow.setImageResource(R.drawable.emilio_normal);
    }
  }

  private void resetPlayer() {
    // A player still playing is stopped; any player left (the idle first one too) is released. A
    // finished one was already released and cleared on completion.
    if (player != null) {
      if (player.isPlaying()) {
        player.stop();
      }
      player.release();
      player = null;
    }

  }

  /**
   * Stops and frees the clip when the screen goes, and lets go of its button.
   */
  public void release() {
    // Clearing playingNow means a later click has no old button to reset.
    resetPlayer();
    playingNow = null;
  }
}
