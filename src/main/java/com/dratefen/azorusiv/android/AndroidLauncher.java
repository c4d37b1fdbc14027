/*
 * Android activity that starts the game and answers its requests to open web and store addresses.
 */
package com.dratefen.azorusiv.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.dratefen.azorusiv.azorusiv.AzorusIVGdxGame;
import com.dratefen.azorusiv.handlers.IActivityRequestHandler;

/**
 * The game's start on a phone. It runs the game and opens the addresses it asks for in the browser.
 */
public class AndroidLauncher extends AndroidApplication implements IActivityRequestHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Passes itself as the request handler, so the game's calls to goToUrl and goToMarketUrl
        // come back to this activity.
        initialize(new AzorusIVGdxGame(this), config);
    }

    @Override
    public void goToUrl(String url) {
        // ACTION_VIEW lets the system choose which app shows the parsed address.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void goToMarketUrl(String marketUrl) {
        // Built exactly as in goToUrl, so a market address opens the same way as a web one.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
    }
}
