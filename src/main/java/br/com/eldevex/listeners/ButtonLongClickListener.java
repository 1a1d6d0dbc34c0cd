/*
 * Returns false for every view id, so each long press stays unconsumed and the view continues to
 * its context menu.
 */
package br.com.eldevex.listeners;

import android.content.Context;
import android.view.View;

public class ButtonLongClickListener implements View.OnLongClickListener {

  private Context context;

  public ButtonLongClickListener(Context context) {
    this.context = context;
  }

  @Override
  public boolean onLongClick(View v) {
    switch (v.getId()) {
    default:
      return false;
    }
  }
}
