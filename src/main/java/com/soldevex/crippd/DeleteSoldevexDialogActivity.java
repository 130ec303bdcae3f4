/*
 * Shows a yes-or-no dialog before an item is deleted. onCreate reads the tag and id extras into
 * fields, opens the database helper and picks the message from the tag. The delete button starts
 * DeleteSoldevexTask with this activity, the cancel button just finishes, and onDestroy closes the
 * helper.
 */
package com.soldevex.crippd;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.soldevex.network.ShareHelper;

import android.database.SQLException;

/**
 * Confirmation dialog that needs "tag" and "id" extras. The delete itself runs in
 * DeleteSoldevexTask.
 */
public class DeleteSoldevexDialogActivity extends Activity implements
		View.OnClickListener {

	TocktickerDbHelper dbHelper;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	private Button cancelButton, deleteButton;
	private TextView messageView;
	ShareHelper connectionChecker;
	private Typeface lightFont;
	String soldevexTag;
	String soldevexId;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancelBtn:
			this.finish();
			break;
		case R.id.deleteBtn:
			// Each tap creates and runs a new task, and this method itself does not finish the
			// activity.
			new DeleteSoldevexTask(DeleteSoldevexDialogActivity.this).execute();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_delete_soldevex);
		prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		dbHelper = new TocktickerDbHelper(this);
		try {
			// A failed database open is only logged.
			dbHelper.openDatabase();
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		// Touches outside the dialog don't dismiss it, so only the two buttons end it.
		setFinishOnTouchOutside(false);
		// getExtras() returns null when the intent has no extras, so starting this activity
		// without them throws here.
		soldevexTag = getIntent().getExtras().getString("tag");
		soldevexId = getIntent().getExtras().getString("id");
		connectionChecker = new ShareHelper(this);
		lightFont = Typeface.createFromAsset(getAssets(),
				"Roboto-Light.ttf");
		messageView = (TextView) findViewById(R.id.deleteSoldevexTxt);
		cancelButton = (Button) findViewById(R.id.cancelBtn);
		deleteButton = (Button) findViewById(R.id.deleteBtn);
		cancelButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		// Only "fav", in any letter case, gets the favourite message, and any other tag gets the
		// custom one. A null tag throws here.
		if (soldevexTag.equalsIgnoreCase("fav")) {
			messageView
					.setText("Are you sure you want to delete favourite soldevex?");
		} else {
			messageView
					.setText("Are you sure you want to delete custom soldevex?");
		}

		messageView.setTypeface(lightFont);
		cancelButton.setTypeface(lightFont);
		deleteButton.setTypeface(lightFont);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbHelper.close();
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

}
