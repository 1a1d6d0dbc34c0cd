// Stand-in for Google's ads SDK, which can't be had here: a plain banner that shows where the ad
// goes and serves none.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Unlike the SDK, this fetches no ad.
   */
  public void loadAd(AdRequest request) {
    setText("Anúncio");
  }
}
