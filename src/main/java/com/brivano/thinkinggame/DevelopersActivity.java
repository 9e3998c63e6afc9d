package com.brivano.thinkinggame;

import android.os.Bundle;

/**
 * Shows the developers layout and nothing else; there is no logic here.
 */
public class DevelopersActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.developers);

    }



}
