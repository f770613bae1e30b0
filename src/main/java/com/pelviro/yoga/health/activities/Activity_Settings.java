/*
 * Shows the settings screen and connects its rows to listener objects. onCreate looks up the
 * views, fills the countdown and break labels from Prefs, plays an enter animation on the root
 * layout, and gives every row a listener built from this activity and an int. onResume recomputes
 * which premium and reward rows are visible each time the screen comes back. showTimeDialog opens
 * a numeric editor for one of the two stored times, and a back press runs ExitHelper.show and then
 * finishes.
 */
package com.pelviro.yoga.health.activities;

import callbacks.ActionClickListener;
import callbacks.ActivityClickListener;
import callbacks.ItemClickListener;
import callbacks.MaxTimeClickListener;
import listeners.NavigationClickListener;
import callbacks.RowClickListener;
import callbacks.StepClickListener;
import callbacks.TimeDialogConfirmListener;
import callbacks.ToggleClickListener;

import app.yoga.clicks.DialogClickListener;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.zipoapps.premiumhelper.d_2;
import com.zipoapps.premiumhelper.e_2;

import utils.Prefs;
import utils.ExitHelper;
import listeners.DismissListener;

public class Activity_Settings extends BackPressActivity {

  public LinearLayout musicRow;
  public LinearLayout rateRow;
  public LinearLayout shareRow;
  public LinearLayout premiumRow;
  public LinearLayout removeAdsRow;
  public LinearLayout countdownRow;
  public LinearLayout reminderRow;
  public LinearLayout breakRow;
  public LinearLayout rewardRow;
  public LinearLayout moreAppsRow;
  public LinearLayout soundRow;
  public LinearLayout helpRow;
  public View premiumDivider;
  public View rewardDivider;
  public TextView premiumStatusText;

  public TextView countdownTimeText;
  public TextView breakTimeText;
  public Toolbar toolbar;
  public LinearLayout rootLayout;
  public Animation enterAnimation;


  /**
   * Holds 10 only until the first dialog opens. showTimeDialog overwrites it from Prefs each time,
   * so it never carries a value from one dialog into the next.
   */
  public int selectedTimeValue = 10;


  // isCountdown: true edits the countdown time, false the break time
  @SuppressLint("SetTextI18n")
  public final void showTimeDialog(int timerMaxTime, boolean isCountdown) {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
    // The title shows the allowed range with a fixed lower bound of 10. For example, a
    // timerMaxTime of 60 gives "(10 ~ 60" plus the unit string and " )".
    dialogBuilder.setTitle(getResources().getString(2131886591)
      + " (10 ~ " + timerMaxTime
      + getResources().getString(2131886595) + " )");

    // Inflated with no parent because AlertDialog attaches the view itself through setView.
    View mDialogView = LayoutInflater.from(this).inflate(2131558506,
      null);

    dialogBuilder.setView(mDialogView);

    ImageView plusButton = mDialogView
      .findViewById(2131362015);
    ImageView minusButton = mDialogView
      .findViewById(2131362016);
    TextView timeView = mDialogView
      .findViewById(2131362805);

    // isCountdown picks which stored value seeds the dialog. It is also passed to the confirm
    // listener, so the same setting is the one acted on.
    if (isCountdown) {
      selectedTimeValue = Prefs.getCountdownTime(getApplicationContext());
    } else {
      selectedTimeValue = Prefs.getBreakTime(getApplicationContext());
    }
    // The empty-string concatenation makes the int into text. Passing the bare int to setText
    // would make Android treat it as a string resource id.
    timeView.setText("" + selectedTimeValue);

    // Both step listeners get timeView so they can work on the number shown. Only the plus
    // listener is given timerMaxTime.
    minusButton.setOnClickListener(new StepClickListener(this, timeView, 1));

    plusButton.setOnClickListener(new MaxTimeClickListener(this, timerMaxTime, timeView));

    // Back or a touch outside closes the dialog without running either button's listener.
    dialogBuilder.setCancelable(true);
    // The confirm listener receives the same timeView and isCountdown, so it acts on the value
    // shown and the setting that seeded it.
    dialogBuilder.setPositiveButton(getResources().getString(2131886596),
      new TimeDialogConfirmListener(this, timeView, isCountdown));
    dialogBuilder.setNegativeButton(getResources().getString(2131886588),
      new DismissListener());
    AlertDialog timerDialog = dialogBuilder.create();
    timerDialog.show();
  }


  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2131558440);
    toolbar = findViewById(2131362766);
    setSupportActionBar(toolbar);
    rootLayout = findViewById(2131362315);

    toolbar = findViewById(2131362766);
    setSupportActionBar(toolbar);
    // The navigation-up press goes to NavigationClickListener with 0. The premium row uses the
    // same class with 1.
    toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 0));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);


    breakTimeText = findViewById(2131362798);
    countdownTimeText = findViewById(2131362803);

    musicRow = findViewById(2131362328);
    rateRow = findViewById(2131362320);
    shareRow = findViewById(2131362317);
    premiumRow = findViewById(2131362324);
    countdownRow = findViewById(2131362326);
    reminderRow = findViewById(2131362325);
    breakRow = findViewById(2131362322);
    removeAdsRow = findViewById(2131362330);
    rewardRow = findViewById(2131362321);
    moreAppsRow = findViewById(2131362323);
    soundRow = findViewById(2131362329);
    helpRow = findViewById(2131362327);
    premiumStatusText = findViewById(2131362741);
    premiumDivider = findViewById(2131362632);
    rewardDivider = findViewById(2131362633);
    // Both labels use the same format string, with the stored number of seconds substituted as its
    // argument.
    countdownTimeText.setText(getString(2131886585, Prefs.getCountdownTime(getApplicationContext())));
    breakTimeText.setText(getString(2131886585, Prefs.getBreakTime(getApplicationContext())));
    setTitle(getResources().getString(2131886599));
    enterAnimation = AnimationUtils.loadAnimation(getApplicationContext(), 2130772009);
    // The enter animation runs once per onCreate, not on resume.
    rootLayout.startAnimation(enterAnimation);
    // Rows that share a listener class differ only by the int passed with the activity. For
    // example, countdownRow uses ActionClickListener 0 and breakRow uses 1.
    countdownRow.setOnClickListener(new ActionClickListener(this, 0));
    shareRow.setOnClickListener(new ItemClickListener(this, 1));
    premiumRow.setOnClickListener(new NavigationClickListener(this, 1));
    musicRow.setOnClickListener(new ToggleClickListener(this, 1));
    rateRow.setOnClickListener(new ActivityClickListener(this, 5));
    reminderRow.setOnClickListener(new DialogClickListener(this, 5));
    breakRow.setOnClickListener(new ActionClickListener(this, 1));
    removeAdsRow.setOnClickListener(new RowClickListener(this, 2));
    rewardRow.setOnClickListener(new RowClickListener(this, 0));
    helpRow.setOnClickListener(new ItemClickListener(this, 0));
    soundRow.setOnClickListener(new ToggleClickListener(this, 0));
    moreAppsRow.setOnClickListener(new RowClickListener(this, 1));


  }


  @Override
  public final void onResume() {
    super.onResume();
    // d_2.b() is read again on every resume, so a change made on another screen shows here on
    // return. When it is true, the premium row and its divider are hidden and the other status
    // string is shown.
    premiumRow.setVisibility(d_2.b() ? View.GONE : View.VISIBLE);
    premiumDivider.setVisibility(d_2.b() ? View.GONE : View.VISIBLE);
    premiumStatusText.setText(d_2.b() ? 2131886542 : 2131886496);




    // The reward row needs e_2.a_2.a().h() to be true and d_2.b() to be false. So whenever the
    // premium row is hidden, the reward row is hidden too.
    boolean isRewardAvailable = e_2.a_2.a().h() && !d_2.b();

    rewardRow.setVisibility(isRewardAvailable ? View.VISIBLE : View.GONE);
    rewardDivider.setVisibility(isRewardAvailable ? View.VISIBLE : View.GONE);
  }

  @Override
  public final void handleBackPress() {
    // ExitHelper.show runs before finish, while the activity is still alive.
    ExitHelper.show(this);
    finish();
  }
}
