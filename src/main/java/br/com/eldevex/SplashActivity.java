package br.com.eldevex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

public class SplashActivity extends RoboActivity {
	
	/**
	 * Static members
	 */
	private static String TAG = SplashActivity.class.getName();
	
	/**
	 * Tempo em segundos para que a splash seja fechada e seja aberta a tela principal
	 * 
	 */
	private static long SLEEP_TIME = 5; 

	/**
	 * Components
	 */
	@InjectView(R.id.splash_imagem_view) 
	private ImageView splashImageView;

	private Handler launchHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both window calls must precede setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);
		IntentLauncher launcher = new IntentLauncher();
		
		// Show the 1st image
		splashImageView.setImageResource(R.drawable.splash_1);
		splashImageView.refreshDrawableState();
		
		final Intent intent = new Intent(this, SoundBoardActivity.class);
		
		// Show the 2nd image
		Handler secondImageHandler = new Handler();
		// Handlers made here post to the main thread, so the runnables may touch views. Timeline:
		// splash_1 at 0 ms, splash_2 at 2000 ms, splash_3 at 4000 ms, then the switch at
		// SLEEP_TIME * 1000 = 5000 ms. SLEEP_TIME must stay above 4 or splash_3 never shows.
		secondImageHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				splashImageView.setImageResource(R.drawable.splash_2);
				splashImageView.refreshDrawableState();
			}
		}, 2000);
		
		// Show the 3rd image
		Handler thirdImageHandler = new Handler();
		thirdImageHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				splashImageView.setImageResource(R.drawable.splash_3);
				splashImageView.refreshDrawableState();
			}
		}, 4000);
		
		// Start intent
		launchHandler = new Handler();
		launchHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(intent);
				// Closing the splash keeps Back on the sound board from returning here.
				finish();				
			}
		}, SLEEP_TIME * 1000);
	}

	@Override
	protected void onDestroy() {
		// A splash left early (Back) must not open the board later.
		launchHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private class IntentLauncher extends Thread {
		@Override
		public void run() {
			try {
				// Aguarda o sleep time para iniciar a proxima tela
				Thread.sleep(3 * 1000);
			} catch (Exception e) {
				Log.e(TAG , e.getMessage());
			}

			// Chamada a proxima tela
			Intent intent = new Intent(SplashActivity.this, SoundBoardActivity.class);
			startActivity(intent);

			//Encerra essa tela
			finish();
		}
	}

}
