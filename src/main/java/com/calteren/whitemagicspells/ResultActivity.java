package com.calteren.whitemagicspells;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the spell picked on a list screen: the extras titulo1, material1 and procedimiento1 that
 * MainActivity and MoneyActivity write. Started without them, the texts stay empty.
 */
public class ResultActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);

		// Textos del hechizo elegido
		Intent intent = getIntent();
		((TextView) findViewById(R.id.titulo)).setText(intent.getStringExtra("titulo1"));
		((TextView) findViewById(R.id.material)).setText(intent.getStringExtra("material1"));
		((TextView) findViewById(R.id.procedimiento)).setText(intent
				.getStringExtra("procedimiento1"));
	}
}
