package com.soldevex.crippd;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The pager adapter passes the activity through the constructor, so the lint check for fragments
 * with other constructors is suppressed. The fragment manager re-creates the fragment after a
 * rotation or a restore through the no-argument constructor, which leaves activity null.
 */
@SuppressLint("ValidFragment")
public class HelpSectionFragment extends Fragment {
	public static final String SECTION_NUMBER_KEY = "section_number";
	final HelpActivity activity;

	public HelpSectionFragment() {
		this(null);
	}

	public HelpSectionFragment(HelpActivity activity) {
		this.activity = activity;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.help_fragment, container,
				false);

		ImageView helpImage = (ImageView) rootView.findViewById(R.id.help_img);

		// Section numbers run from 1 to 4, the pager position plus one. Any other value leaves the
		// image unset.
		switch (getArguments().getInt(SECTION_NUMBER_KEY)) {
		case 1:

			helpImage.setImageResource(R.drawable.t1);

			break;

		case 2:
			helpImage.setImageResource(R.drawable.t2);
			break;

		case 3:

			helpImage.setImageResource(R.drawable.t3);

			break;
		case 4:
			helpImage.setImageResource(R.drawable.t4);

			break;

		default:
			break;
		}
		return rootView;
	}
}
