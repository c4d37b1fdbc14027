package com.dratefen.azorusiv.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.dratefen.azorusiv.azorusiv.AzorusIVGdxGame;
import com.dratefen.azorusiv.handlers.IActivityRequestHandler;

/**
 * Desktop stand-in for the Android host, so the game runs on a PC or under Xvfb. It opens a
 * 480x800 window with the real game and opens addresses with libGDX's browser call.
 */
public class DesktopLauncher implements IActivityRequestHandler {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("azorusiv");
        config.setWindowedMode(480, 800);
        new Lwjgl3Application(new AzorusIVGdxGame(new DesktopLauncher()), config);
    }

    @Override
    public void goToUrl(String url) {
        Gdx.net.openURI(url);
    }

    @Override
    public void goToMarketUrl(String marketUrl) {
        Gdx.net.openURI(marketUrl);
    }
}
