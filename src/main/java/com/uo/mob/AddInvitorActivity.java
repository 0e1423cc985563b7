/*
 * Screen where the user types an inviter ID, with a next-step button and two tip lines that each
 * have a fixed character range tinted yellow. onCreate builds all views and a Handler and wires
 * the button to NextStepClickListener. returnToMain switches back to MainActivity and closes this
 * screen.
 */
package com.uo.mob;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import user.UserInfo;

public class AddInvitorActivity
  extends BaseActivity
{
  public static boolean isActive = false;
  Handler handler;
  EditText invitorIdEdit;
  Button nextStepButton;
  TextView tip1View;
  TextView tip2View;
  String tag = "AddInvitorActivity";
  
  /**
   * Starts MainActivity, requests a garbage collection, then finishes this activity.
   */
  final void returnToMain()
  {
    Intent intent = new Intent();
    intent.setClass(getApplicationContext(), MainActivity.class);
    startActivity(intent);
    System.gc();
    finish();
  }
  
  /**
   * The BaseActivity hooks refreshView, initView and releaseView do nothing here; all setup
   * happens in onCreate.
   */
  @Override
  public final void refreshView() {}
  
  @Override
  protected final void initView() {}
  
  @Override
  protected final void releaseView() {}
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.add_invitor_view);
    // One span object tints both tips in #ffea00.
    ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor("#ffea00"));
    this.invitorIdEdit = ((EditText)findViewById(R.id.invitor_id_edit));
    this.invitorIdEdit.requestFocus();
    this.invitorIdEdit.setKeepScreenOn(true);
    this.nextStepButton = ((Button)findViewById(R.id.next_step_btn));
    this.nextStepButton.setOnClickListener(new NextStepClickListener(this));
    this.tip1View = ((TextView)findViewById(R.id.tip_1));
    this.tip2View = ((TextView)findViewById(R.id.tip_2));
    this.handler = new Handler();
    // Highlights characters 13 to 16. The tip text must be at least 17 characters long, or setSpan
    // throws.
    SpannableString tip1 = new SpannableString(getResources().getString(R.string.invitor_tip_1));
    tip1.setSpan(highlightSpan, 13, 17, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    // The reward is formatted into the text before the span is set, so the range 38 to 40 counts
    // characters of the formatted string, which must be at least 41 characters long or setSpan
    // throws.
    SpannableString tip2 = new SpannableString(getResources().getString(R.string.invitor_tip_2, UserInfo.inviteReward));
    tip2.setSpan(highlightSpan, 38, 41, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    this.tip1View.setText(tip1);
    this.tip2View.setText(tip2);
  }
}
