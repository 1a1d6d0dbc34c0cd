/*
 * Builds the sound board screen: with no title bar, it inflates the layout, loads a banner ad and
 * hands all fifteen injected image buttons to one shared ButtonClickListener, which plays each
 * button's clip. The same buttons share one ButtonLongClickListener and are registered for a
 * context menu, which onCreateContextMenu fills per button. The volume keys act on the music
 * stream while this screen is in front. onDestroy frees the clip player through the click listener
 * before the activity is torn down.
 */
package br.com.eldevex;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import br.com.eldevex.listeners.ButtonClickListener;
import br.com.eldevex.listeners.ButtonLongClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

public class SoundBoardActivity extends RoboActivity {

  /**
   * RoboGuice fills these fields by id once setContentView has run, so they are null before that
   * call in onCreate.
   */
  @InjectView(R.id.bt_bandeirantes)
  private ImageButton btBandeirantes;
  
  @InjectView(R.id.bt_nao_interessa_pra_voce_pahlhaco)
  private ImageButton btNaoInteressaPraVocePalhaco;
  
  @InjectView(R.id.bt_falo_maluco)
  private ImageButton btFaloMaluco;

  @InjectView(R.id.bt_microfone)
  private ImageButton btMicrofone;

  @InjectView(R.id.bt_ahmorrediabo)
  private ImageButton btAhEldeVex;
  
  @InjectView(R.id.bt_tofalando)
  private ImageButton btToFalando;

  @InjectView(R.id.bt_entaomorrediabo)
  private ImageButton btEntaoEldeVex;

  @InjectView(R.id.bt_naointeressa)
  private ImageButton btNaoInteressa;

  @InjectView(R.id.bt_issoproblemameu)
  private ImageButton btIssoProblemaMeu;

  @InjectView(R.id.bt_euqueroquevocesefoda)
  private ImageButton btEuQueroQueVoceSeFoda;

  @InjectView(R.id.bt_seufilhodaputa)
  private ImageButton btSeuFilhoDaPuta;

  @InjectView(R.id.bt_tameouvindo)
  private ImageButton btTaMeOuvindo;

  @InjectView(R.id.bt_ehpravagrava)
  private ImageButton btEhPraGrava;

  @InjectView(R.id.bt_gravoentao)
  private ImageButton btGravoEntao;

  @InjectView(R.id.bt_vocesquesefoda)
  private ImageButton btVocesQueSeFoda;

  /**
   * Kept as a field only so onDestroy can release the player it owns.
   */
  private ButtonClickListener clickListener;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before setContentView, since Android rejects window feature requests once content
    // has been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
    setContentView(R.layout.activity_main);
    
    // Look up the AdView as a resource and load a request.
    AdView adView = this.findViewById(R.id.adView);
    // A default request with no extra targeting.
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);

    // A single instance serves every button, so they share one player and a new tap stops whatever
    // clip is still playing.
    clickListener = new ButtonClickListener(this);
    this.btBandeirantes.setOnClickListener(clickListener);
    this.btFaloMaluco.setOnClickListener(clickListener);
    this.btAhEldeVex.setOnClickListener(clickListener);
    this.btNaoInteressaPraVocePalhaco.setOnClickListener(clickListener);
    this.btMicrofone.setOnClickListener(clickListener);
    this.btToFalando.setOnClickListener(clickListener);
    this.btEntaoEldeVex.setOnClickListener(clickListener);
    this.btNaoInteressa.setOnClickListener(clickListener);
    this.btIssoProblemaMeu.setOnClickListener(clickListener);
    this.btEuQueroQueVoceSeFoda.setOnClickListener(clickListener);
    this.btSeuFilhoDaPuta.setOnClickListener(clickListener);
    this.btTaMeOuvindo.setOnClickListener(clickListener);
    this.btEhPraGrava.setOnClickListener(clickListener);
    this.btGravoEntao.setOnClickListener(clickListener);
    this.btVocesQueSeFoda.setOnClickListener(clickListener);

    // A long press opens the context menu: the one long click listener leaves it unconsumed.
    ButtonLongClickListener longClickListener = new ButtonLongClickListener(this);
    for (ImageButton button : new ImageButton[] { this.btBandeirantes, this.btFaloMaluco,
        this.btAhEldeVex, this.btNaoInteressaPraVocePalhaco, this.btMicrofone, this.btToFalando,
        this.btEntaoEldeVex, this.btNaoInteressa, this.btIssoProblemaMeu, this.btEuQueroQueVoceSeFoda,
        this.btSeuFilhoDaPuta, this.btTaMeOuvindo, this.btEhPraGrava, this.btGravoEntao,
        this.btVocesQueSeFoda }) {
      // Registering makes the button long-clickable and routes its long press to
      // onCreateContextMenu.
      registerForContextMenu(button);
      button.setOnLongClickListener(longClickListener);
    }
  }

  @Override
  protected void onDestroy() {
    // The clip and its player must not outlive the screen.
    clickListener.release();
    // The player is released first, while the listener's state still belongs to a live screen.
    super.onDestroy();
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    // The header falls back to nothing visible if a button has no content description.
    super.onCreateContextMenu(menu, v, menuInfo);
    // Use the button's content description as the menu title
    menu.setHeaderTitle(v.getContentDescription());

    // Add some items
    menu.add(0, v.getId(), 0, "Toque");
    // All three items share group 0, order 0 and the button's id, so they keep insertion order and
    // only their titles tell them apart.
    menu.add(0, v.getId(), 0, "Notificação");
    menu.add(0, v.getId(), 0, "Alarme");
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // No items are added, so the options menu has nothing to show.
    return true;
  }
}
