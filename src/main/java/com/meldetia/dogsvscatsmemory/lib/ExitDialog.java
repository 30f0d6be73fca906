package com.meldetia.dogsvscatsmemory.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.meldetia.dogsvscatsmemory.R;

/**
 * Asked for on back from the menu. Exit finishes the menu activity; the "show on exit" box saves
 * "exit" under "exitDialogPrefs", which MainActivity reads.
 */
public class ExitDialog extends Dialog {

	private final Activity activity;

	public ExitDialog(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	public void initialize() {
		setContentView(R.layout.exit_dialog);

		CheckBox showOnExit = findViewById(R.id.exitCheckBox);
		showOnExit.setChecked(true);
		showOnExit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				activity.getSharedPreferences("exitDialogPrefs", Context.MODE_PRIVATE).edit()
						.putBoolean("exit", isChecked).commit();
			}
		});

		Button exit = findViewById(R.id.exitButton);
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				activity.finish();
			}
		});
	}
}
