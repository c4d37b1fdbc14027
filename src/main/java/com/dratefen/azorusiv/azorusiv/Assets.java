/*
 * Loads and owns the shared fonts and textures for the game's screens, backgrounds, character
 * sprites and GUI buttons, held in public fields that other code reads directly. load() must run
 * first: it builds both display fonts, calls loadScreens, loadBackgrounds, loadCharacters and
 * loadGUI in that order, then creates the slider and credits textures. loadBackgrounds and
 * loadCharacters also gather their textures into two arrays. searchTheseTexturesByName scans those
 * arrays to turn a name string into a texture, and dispose walks them to free their contents.
 * setFontSize rebuilds both fonts in place after loading, and dispose releases the fonts and
 * textures the loaders created.
 */
package com.dratefen.azorusiv.azorusiv;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.dratefen.azorusiv.base.LoadedTexture;

/**
 * This class provides the fonts and Texture assets that will be used all over the program.
 */
public class Assets {

	/** The BitMap font used in the program. */
	public BitmapFont displayFont, displayFontBold;

	/** The texture used for the title screen. */
	public LoadedTexture screenTitleTexture;

	/** The texture used for the story screen. */
	public LoadedTexture screenStoryTexture;

	/**
	 * Story-screen texture loaded from a PNG in loadScreens, kept apart from screenStoryTexture;
	 * like the other screen textures it is freed by its own call in dispose rather than through an
	 * array.
	 */
	public LoadedTexture screenStoryBottomTexture;

	/** The texture used for the story screen overlay. */
	public LoadedTexture storyOverlayTexture;

	/** The texture used for the Data screen. */
	public LoadedTexture screenDataTexture;

	/** The texture used for the options screen. */
	public LoadedTexture screenOptionsTexture;

	/** The texture used for the overlay when in NVL mode. */
	public LoadedTexture screenNVLModeTexture;

	public static void playButtonSound(int soundPitch) {

	}

	/** The texture of the game menu button. */
	public Texture buttonGameTabTexture;

	/** The texture of the game menu button when the cursor is directly over it. */
	public Texture buttonGameTabSelectedTexture;

	/** The texture of the data menu button. */
	public Texture buttonDataTabTexture;

	/** The texture of the data menu button when the cursor is directly over it. */
	public Texture buttonDataTabSelectedTexture;

	/** The texture of the options menu button. */
	public Texture buttonOptionsTabTexture;

	/** The texture of the options menu button when the cursor is directly over
	 * it. */
	public Texture buttonOptionsTabSelectedTexture;

	/**  The texture of the quit popup. */
	public Texture quitPopupTexture;

	/**  The texture of the quit button. */
	public Texture buttonQuitTexture;

	/**  The texture of the quit button when the cursor is directly over it. */
	public Texture buttonQuitSelectedTexture;

	/** The texture of the return button. */
	public Texture buttonReturnTexture;

	/** The texture of the return button when the cursor is directly over it. */
	public Texture buttonReturnSelectedTexture;

	/** The texture of the New Game button. */
	public Texture buttonNewGameTexture;

	/** The texture of the New Game button when the cursor is directly over it. */
	public Texture buttonNewGameSelectedTexture;

	/** The texture of the View Endings button. */
	public Texture buttonViewEndingsTexture;

	/** The texture of the View Endings button when the cursor is directly over it. */
	public Texture buttonViewEndingsSelectedTexture;

	/** The selected-state texture for the Title screen buttons. */
	public Texture buttonTitleSelectedTexture;

	/** The texture of the Load Slot 1 button. */
	public Texture buttonLoadSlot1Texture;

	/** The texture of the Load Slot 1 button when the cursor is directly over it. */
	public Texture buttonLoadSlot1SelectedTexture;

	/** The texture of the Load Slot 2 button. */
	public Texture buttonLoadSlot2Texture;

	/** The texture of the Load Slot 2 button when the cursor is directly over it. */
	public Texture buttonLoadSlot2SelectedTexture;

	/** The texture of the Load Slot 3 button. */
	public Texture buttonLoadSlot3Texture;

	/** The texture of the Load Slot 3 button  when the cursor is directly over it. */
	public Texture buttonLoadSlot3SelectedTexture;

	/** The texture of the Load Slot 4 button. */
	public Texture buttonLoadSlot4Texture;

	/** The texture of the Load Slot 4 button when the cursor is directly over it. */
	public Texture buttonLoadSlot4SelectedTexture;

	/** The texture of the Save Slot 1 button*/
	public Texture buttonSaveSlot1Texture;

	/** The texture of the Save Slot 1 button when the cursor is directly over it. */
	public Texture buttonSaveSlot1SelectedTexture;

	/** The texture of the Save Slot 2 button. */
	public Texture buttonSaveSlot2Texture;

	/** The texture of the Save Slot 2 button when the cursor is directly over it. */
	public Texture buttonSaveSlot2SelectedTexture;

	/** The texture of the Save Slot 3 button. */
	public Texture buttonSaveSlot3Texture;

	/** The texture of the Save Slot 3 button when the cursor is directly over it. */
	public Texture buttonSaveSlot3SelectedTexture;

	/**
	 * Plain Texture fields such as this one are built in loadGUI directly from internal files and
	 * carry no name string, so searchTheseTexturesByName cannot reach them and each needs its own
	 * dispose call.
	 */
	public Texture buttonArrowFullTexture;

	public Texture buttonArrowFullSelectedTexture;

	public Texture buttonChoiceTexture;

	public Texture buttonChoiceSelectedTexture;

	public Texture buttonBigChoiceTexture;

	public Texture buttonBigChoiceSelectedTexture;

	public Texture buttonToggleOffTexture;

	public Texture buttonToggleOnTexture;

	/**
	 * Created in load() after loadGUI returns, together with the knob texture, rather than inside
	 * loadGUI; both are disposed near the end of dispose.
	 */
	public Texture default_slider;

	public Texture default_slider_knob;

	/**
	 * Background fields are filled by loadBackgrounds and also listed in backgroundTextures.
	 * dispose frees them only through that array, so a background added here must be added there
	 * too, or it can be neither found by name nor freed.
	 */
	public LoadedTexture backgroundAttack;

	public LoadedTexture backgroundBlack;

	public LoadedTexture backgroundCabin;

	public LoadedTexture backgroundCantina;

	public LoadedTexture backgroundCockpit;

	public LoadedTexture backgroundCockpit2Ground;

	public LoadedTexture backgroundCockpit2Space_Pissed;

	public LoadedTexture backgroundCockpit2Space;

	public LoadedTexture backgroundCockpit2White;

	public LoadedTexture backgroundCockpitCharge_Close;

	public LoadedTexture backgroundCockpitCharge_Far;

	public LoadedTexture backgroundCockpitCharge_Medium;

	public LoadedTexture backgroundCockpitCombat_Close;

	public LoadedTexture backgroundCockpitCombat_Far;

	public LoadedTexture backgroundCockpitCombat_Medium;

	public LoadedTexture backgroundCockpitCombat;

	public LoadedTexture backgroundCockpitStation;

	public LoadedTexture backgroundControlRoom;

	public LoadedTexture backgroundDockingbay;

	public LoadedTexture backgroundEndscreen;

	public LoadedTexture backgroundFlashback;

	public LoadedTexture backgroundForest;

	public LoadedTexture backgroundForest2;

	public LoadedTexture backgroundGenerator;

	public LoadedTexture backgroundMechsmoke_Pissed;

	public LoadedTexture backgroundMechsmoke;

	public LoadedTexture backgroundProgenitor;

	public LoadedTexture backgroundSpace;

	public LoadedTexture backgroundSpaceBedroom;

	public LoadedTexture backgroundSpaceBedroom2;

	public LoadedTexture backgroundStation_Inside;

	public LoadedTexture backgroundStation;

	public LoadedTexture backgroundStationBossRoom;

	public LoadedTexture backgroundTitle;

	public LoadedTexture backgroundTown;

	public LoadedTexture backgroundTown2;

	public LoadedTexture backgroundUndergroundBase;

	public LoadedTexture backgroundWhite;

	/**
	 * Character fields are filled by loadCharacters and freed only through characterTextures, so a
	 * new sprite field must also be appended to that array to be searchable and disposed.
	 */
	public LoadedTexture sheiletta;

	public LoadedTexture sheiletta_face;

	public LoadedTexture sheiletta_faceworried;

	public LoadedTexture sheiletta_left;

	public LoadedTexture sheiletta_right;

	public LoadedTexture naomi;

	public LoadedTexture naomi_left;

	public LoadedTexture naomi_right;

	public LoadedTexture naomi_faceworried;

	public LoadedTexture gales;

	public LoadedTexture gales_left;

	public LoadedTexture gales_right;

	public LoadedTexture gale_face;

	public LoadedTexture gale_facepissed;

	public LoadedTexture gale_faceworried;

	public LoadedTexture sheilettaworried;

	public LoadedTexture sheilettaworried_left;

	public LoadedTexture sheilettaworried_right;

	public LoadedTexture sheilettapissed;

	public LoadedTexture sheilettapissed_left;

	public LoadedTexture sheilettapissed_right;

	/**
	 * Built in load() with the single-argument LoadedTexture constructor, unlike the named
	 * backgrounds. It sits in neither search array and is disposed on its own.
	 */
	public LoadedTexture credits;

	/**
	 * Null until loadCharacters runs. A null-array search scans it after backgroundTextures, and
	 * dispose iterates it to free every character texture.
	 */
	public LoadedTexture[] characterTextures;

	/**
	 * Null until loadBackgrounds runs. The search returns the first match, so the order of this
	 * array decides which texture wins when two entries share a name.
	 */
	public LoadedTexture[] backgroundTextures;

	public LoadedTexture sheilettaembarrassed;

	public LoadedTexture naomiworried;

	public LoadedTexture naomiworried_left;

	public LoadedTexture naomiworried_right;

	public LoadedTexture naomifurious;

	public LoadedTexture naomifurious_left;

	public LoadedTexture naomifurious_right;

	public LoadedTexture naomipissed;

	public LoadedTexture naomipissed_left;

	public LoadedTexture naomipissed_right;

	public LoadedTexture galesworried;

	public LoadedTexture galesworried_left;

	public LoadedTexture galesworried_right;

	public LoadedTexture sheilettadrunk;

	public LoadedTexture galesdrunk2;

	public LoadedTexture galesdrunk;

	/** Regenerates the regular and bold display fonts at 22 plus the given size. */
	public void setFontSize(int fontSize) {
		// Requires load() to have run, because the old regular and bold fonts are disposed below.
		// A single parameter object serves both faces, so regular and bold always come out at the
		// same size.
		FreeTypeFontGenerator.FreeTypeFontParameter droidSerif = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// The base of 22 plus the offset gives the pixel size. An offset of 3 gives 25, the size
		// load() uses; 0 gives 22; -2 gives 20.
		droidSerif.size = 22 + fontSize;
		// The generator only rasterises glyphs. It is disposed right after generateFont, since the
		// generated BitmapFont holds its own glyph texture and stays usable without it.
		FreeTypeFontGenerator displayFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/DroidSerif-Regular.ttf"));

		// The new font replaces the field. The previous one is disposed first, which frees its
		// glyph texture; the screens read the field each time they draw.
		displayFont.dispose();
		displayFont = displayFontGenerator.generateFont(droidSerif);
		// Linear min and mag filtering blends neighbouring texels when glyphs are drawn scaled, so
		// edges look smooth instead of blocky.
		displayFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		displayFontGenerator.dispose();

		// The local variable is reused for the bold face once the regular generator has been
		// released.
		displayFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/DroidSerif-Bold.ttf"));
		displayFontBold.dispose();
		// Generated from the same parameter object as the regular face, so a change to the size
		// above affects both fonts alike.
		displayFontBold = displayFontGenerator.generateFont(droidSerif);
		displayFontBold.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		displayFontGenerator.dispose();
	}
	/**
	 * Must run once before any field is read: fonts first, then screens, backgrounds, characters
	 * and GUI, then sliders and credits. Constructing textures needs the libGDX graphics context,
	 * so this belongs on the thread that owns the OpenGL context after the application has
	 * started.
	 */
	public void load() {
		FreeTypeFontGenerator displayFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/DroidSerif-Regular.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter droidSerif = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// Fixed starting size of 25, which is what setFontSize produces for an offset of 3.
		droidSerif.size = 25;
		displayFont = displayFontGenerator.generateFont(droidSerif);

		displayFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Disposing the generator right after generateFont frees the FreeType data for this face,
		// while the generated font keeps working.
		displayFontGenerator.dispose();

		displayFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/DroidSerif-Bold.ttf"));
		// Bold reuses the same parameter object, so it matches the regular face at 25.
		displayFontBold = displayFontGenerator.generateFont(droidSerif);
		displayFontBold.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		displayFontGenerator.dispose();
		// The four loaders run in this order. Only loadBackgrounds and loadCharacters build the
		// arrays used by the name search, and dispose relies on all four having filled their
		// fields.
		loadScreens();
		loadBackgrounds();
		loadCharacters();
		loadGUI();

		// The slider textures come from the options folder as plain Textures and are created here
		// rather than in loadGUI.
		default_slider = new Texture(Gdx.files.internal("art/gui/options/default-sliderV2.file"));
		default_slider_knob = new Texture(Gdx.files.internal("art/gui/options/default-slider-knob.file"));
		// The single-argument LoadedTexture constructor gives credits no lookup name, so dispose
		// frees it explicitly.
		credits = new LoadedTexture("art/backgrounds/credits.file");

	}

	/**
	 * Creates the seven screen and overlay textures with the single-argument LoadedTexture
	 * constructor. None of them goes into a search array, so dispose frees each one explicitly.
	 */
	public void loadScreens() {
		screenTitleTexture = new LoadedTexture("art/screens/screenTitleV2.jpg");
		screenStoryTexture = new LoadedTexture("art/screens/screenStoryV2.jpg");
		screenStoryBottomTexture = new LoadedTexture("art/screens/screenStoryBottom.png");
		storyOverlayTexture = new LoadedTexture("art/screens/screenStoryRemadeV3.png");

		screenDataTexture = new LoadedTexture("art/screens/screenData.jpg");
		screenOptionsTexture = new LoadedTexture("art/screens/screenOptions.jpg");
		screenNVLModeTexture = new LoadedTexture("art/screens/screenOverlay.png");
	}

	/**
	 * Creates each background from a JPG path plus a name string, then collects all of them into
	 * backgroundTextures. That array serves both the name search and disposal.
	 */
	public void loadBackgrounds() {

		// Each name string is the file name without the .jpg extension, all lower case, for
		// example "cockpit2space_pissed" for backgroundCockpit2Space_Pissed. It need not match the
		// Java field name.
		backgroundAttack = new LoadedTexture("art/backgrounds/attack.jpg", "attack");
		backgroundBlack = new LoadedTexture("art/backgrounds/black.jpg", "black");
		backgroundCabin = new LoadedTexture("art/backgrounds/cabin.jpg", "cabin");
		backgroundCantina = new LoadedTexture("art/backgrounds/cantina.jpg", "cantina");

		backgroundCockpit = new LoadedTexture("art/backgrounds/cockpit.jpg", "cockpit");
		backgroundCockpit2Ground = new LoadedTexture("art/backgrounds/cockpit2ground.jpg", "cockpit2ground");
		backgroundCockpit2Space_Pissed = new LoadedTexture("art/backgrounds/cockpit2space_pissed.jpg", "cockpit2space_pissed");
		backgroundCockpit2Space = new LoadedTexture("art/backgrounds/cockpit2space.jpg", "cockpit2space");
		backgroundCockpit2White  = new LoadedTexture("art/backgrounds/cockpit2white.jpg", "cockpit2white");

		backgroundCockpitCharge_Close = new LoadedTexture("art/backgrounds/cockpitcharge_close.jpg", "cockpitcharge_close");
		backgroundCockpitCharge_Far = new LoadedTexture("art/backgrounds/cockpitcharge_far.jpg", "cockpitcharge_far");
		backgroundCockpitCharge_Medium = new LoadedTexture("art/backgrounds/cockpitcharge_medium.jpg", "cockpitcharge_medium");

		backgroundCockpitCombat_Close = new LoadedTexture("art/backgrounds/cockpitcombat_close.jpg", "cockpitcombat_close");
		backgroundCockpitCombat_Far = new LoadedTexture("art/backgrounds/cockpitcombat_far.jpg", "cockpitcombat_far");
		backgroundCockpitCombat_Medium = new LoadedTexture("art/backgrounds/cockpitcombat_medium.jpg", "cockpitcombat_medium");
		backgroundCockpitCombat = new LoadedTexture("art/backgrounds/cockpitcombat.jpg", "cockpitcombat");

		backgroundCockpitStation = new LoadedTexture("art/backgrounds/cockpitstation.jpg", "cockpitstation");
		backgroundControlRoom = new LoadedTexture("art/backgrounds/controlroom.jpg", "controlroom");
		backgroundDockingbay = new LoadedTexture("art/backgrounds/dockingbay.jpg", "dockingbay");
		backgroundEndscreen = new LoadedTexture("art/backgrounds/endscreen.jpg", "endscreen");
		backgroundFlashback = new LoadedTexture("art/backgrounds/flashback.jpg", "flashback");
		backgroundForest = new LoadedTexture("art/backgrounds/forest.jpg", "forest");
		backgroundForest2 = new LoadedTexture("art/backgrounds/forest2.jpg", "forest2");
		backgroundGenerator = new LoadedTexture("art/backgrounds/generator.jpg", "generator");
		backgroundMechsmoke_Pissed = new LoadedTexture("art/backgrounds/mechsmoke_pissed.jpg", "mechsmoke_pissed");
		backgroundMechsmoke = new LoadedTexture("art/backgrounds/mechsmoke.jpg", "mechsmoke");
		backgroundProgenitor = new LoadedTexture("art/backgrounds/progenitor.jpg", "progenitor");
		backgroundSpace = new LoadedTexture("art/backgrounds/space.jpg", "space");
		backgroundSpaceBedroom = new LoadedTexture("art/backgrounds/spacebedroom.jpg", "spacebedroom");
		backgroundSpaceBedroom2 = new LoadedTexture("art/backgrounds/spacebedroom2.jpg", "spacebedroom2");
		backgroundStation_Inside = new LoadedTexture("art/backgrounds/station_inside.jpg", "station_inside");
		backgroundStation = new LoadedTexture("art/backgrounds/station.jpg", "station");
		backgroundStationBossRoom = new LoadedTexture("art/backgrounds/stationbossroom.jpg", "stationbossroom");
		backgroundTitle = new LoadedTexture("art/backgrounds/title.jpg", "title");
		backgroundTown = new LoadedTexture("art/backgrounds/town.jpg", "town");
		backgroundTown2 = new LoadedTexture("art/backgrounds/town2.jpg", "town2");
		backgroundUndergroundBase = new LoadedTexture("art/backgrounds/undergroundbase.jpg", "undergroundbase");
		backgroundWhite = new LoadedTexture("art/backgrounds/white.jpg", "white");

		// Lists all 38 background fields. Its index order is the search order, so for a given name
		// the earliest entry is returned.
		backgroundTextures = new LoadedTexture[] { backgroundAttack, backgroundBlack, backgroundCabin, backgroundCantina,
				backgroundCockpit, backgroundCockpit2Ground, backgroundCockpit2Space_Pissed, backgroundCockpit2Space, backgroundCockpit2White,
				backgroundCockpitCharge_Close, backgroundCockpitCharge_Far, backgroundCockpitCharge_Medium,
				backgroundCockpitCombat_Close, backgroundCockpitCombat_Far, backgroundCockpitCombat_Medium, backgroundCockpitCombat, backgroundCockpitStation,
				backgroundControlRoom, backgroundDockingbay, backgroundEndscreen, backgroundFlashback, backgroundForest, backgroundForest2,
				backgroundGenerator, backgroundMechsmoke_Pissed, backgroundMechsmoke, backgroundProgenitor, backgroundSpace, backgroundSpaceBedroom, backgroundSpaceBedroom2,
				backgroundStation_Inside, backgroundStation, backgroundStationBossRoom, backgroundTitle, backgroundTown, backgroundTown2,
				backgroundUndergroundBase, backgroundWhite};

	}

	/**
	 * Creates the character sprites, face close-ups and left/right variants from PNG files, each
	 * with a name string equal to its file's base name, then gathers them into characterTextures.
	 */
	public void loadCharacters() {
		// Gale
		gale_face = new LoadedTexture("art/characters/gale_face.png", "gale_face");
		gale_facepissed = new LoadedTexture("art/characters/gale_facepissed.png", "gale_facepissed");
		gale_faceworried = new LoadedTexture("art/characters/gale_faceworried.png", "gale_faceworried");

		gales_left = new LoadedTexture("art/characters/gales_left.png", "gales_left");
		gales_right = new LoadedTexture("art/characters/gales_right.png", "gales_right");
		// Loaded from galesV3.png, but the name string is "gales", without the suffix. It is the
		// one character whose name differs from its file's base name.
		gales = new LoadedTexture("art/characters/galesV3.png", "gales");

		galesdrunk = new LoadedTexture("art/characters/galesdrunk.png", "galesdrunk");
		galesdrunk2 = new LoadedTexture("art/characters/galesdrunk2.png", "galesdrunk2");

		galesworried_left = new LoadedTexture("art/characters/galesworried_left.png", "galesworried_left");
		galesworried_right = new LoadedTexture("art/characters/galesworried_right.png", "galesworried_right");
		galesworried = new LoadedTexture("art/characters/galesworried.png", "galesworried");

		// Naomi

		naomi_faceworried = new LoadedTexture("art/characters/naomi_faceworried.png", "naomi_faceworried");

		naomi_left = new LoadedTexture("art/characters/naomi_left.png", "naomi_left");
		naomi_right = new LoadedTexture("art/characters/naomi_right.png", "naomi_right");
		naomi = new LoadedTexture("art/characters/naomi.png", "naomi");

		naomifurious_left = new LoadedTexture("art/characters/naomifurious_left.png", "naomifurious_left");
		naomifurious_right = new LoadedTexture("art/characters/naomifurious_right.png", "naomifurious_right");
		naomifurious = new LoadedTexture("art/characters/naomifurious.png", "naomifurious");

		naomipissed_left = new LoadedTexture("art/characters/naomipissed_left.png", "naomipissed_left");
		naomipissed_right = new LoadedTexture("art/characters/naomipissed_right.png", "naomipissed_right");
		naomipissed = new LoadedTexture("art/characters/naomipissed.png", "naomipissed");

		naomiworried_left = new LoadedTexture("art/characters/naomiworried_left.png", "naomiworried_left");
		naomiworried_right = new LoadedTexture("art/characters/naomiworried_right.png", "naomiworried_right");
		naomiworried = new LoadedTexture("art/characters/naomiworried.png", "naomiworried");

		// Sheiletta

		sheiletta_face = new LoadedTexture("art/characters/sheiletta_face.png", "sheiletta_face");
		sheiletta_faceworried = new LoadedTexture("art/characters/sheiletta_faceworried.png", "sheiletta_faceworried");

		sheiletta_left = new LoadedTexture("art/characters/sheiletta_left.png", "sheiletta_left");
		sheiletta_right = new LoadedTexture("art/characters/sheiletta_right.png", "sheiletta_right");
		sheiletta = new LoadedTexture("art/characters/sheiletta.png", "sheiletta");

		sheilettadrunk = new LoadedTexture("art/characters/sheilettadrunk.png", "sheilettadrunk");
		sheilettaembarrassed = new LoadedTexture("art/characters/sheilettaembarrassed.png", "sheilettaembarrassed");

		sheilettapissed_left = new LoadedTexture("art/characters/sheilettapissed_left.png", "sheilettapissed_left");
		sheilettapissed_right = new LoadedTexture("art/characters/sheilettapissed_right.png", "sheilettapissed_right");
		sheilettapissed = new LoadedTexture("art/characters/sheilettapissed.png", "sheilettapissed");

		sheilettaworried_left = new LoadedTexture("art/characters/sheilettaworried_left.png", "sheilettaworried_left");
		sheilettaworried_right = new LoadedTexture("art/characters/sheilettaworried_right.png", "sheilettaworried_right");
		sheilettaworried = new LoadedTexture("art/characters/sheilettaworried.png", "sheilettaworried");

		// Collects all 37 character fields, grouped by character, in load order. dispose frees
		// them only through this array.
		characterTextures = new LoadedTexture[]{gale_face, gale_facepissed, gale_faceworried, gales_left, gales_right, gales, galesdrunk, galesdrunk2, galesworried_left, galesworried_right, galesworried,
				naomi_faceworried, naomi_left, naomi_right, naomi, naomifurious_left, naomifurious_right, naomifurious, naomipissed_left, naomipissed_right, naomipissed, naomiworried_left, naomiworried_right,
				naomiworried, sheiletta_face, sheiletta_faceworried, sheiletta_left, sheiletta_right, sheiletta, sheilettadrunk, sheilettaembarrassed, sheilettapissed_left, sheilettapissed_right, sheilettapissed,
				sheilettaworried_left, sheilettaworried_right, sheilettaworried};

	}

	/**
	 * Creates button, tab, popup and toggle images as plain libGDX Textures from internal files,
	 * grouped by screen folder. Most buttons get a second texture for the state shown while the
	 * cursor is over them.
	 */
	public void loadGUI() {
		buttonGameTabTexture = new Texture(Gdx.files.internal("art/gui/buttonGameTab.file"));
		buttonGameTabSelectedTexture = new Texture(Gdx.files.internal("art/gui/buttonGameTabSelected.file"));

		buttonDataTabTexture = new Texture(Gdx.files.internal("art/gui/buttonDataTab.file"));
		buttonDataTabSelectedTexture = new Texture(Gdx.files.internal("art/gui/buttonDataTabSelected.file"));

		buttonOptionsTabTexture = new Texture(Gdx.files.internal("art/gui/buttonOptionsTab.file"));
		buttonOptionsTabSelectedTexture = new Texture(Gdx.files.internal("art/gui/buttonOptionsTabSelected.file"));

		quitPopupTexture = new Texture(Gdx.files.internal("art/gui/exitPopupV2.file"));
		buttonQuitTexture = new Texture(Gdx.files.internal("art/gui/buttonQuit.file"));
		buttonQuitSelectedTexture = new Texture(Gdx.files.internal("art/gui/buttonQuitSelected.file"));

		buttonReturnTexture = new Texture(Gdx.files.internal("art/gui/buttonReturn.file"));
		buttonReturnSelectedTexture = new Texture(Gdx.files.internal("art/gui/buttonReturnSelected.file"));

		// Title GUI Buttons
		buttonNewGameTexture = new Texture(Gdx.files.internal("art/gui/title/buttonNewGame.file"));
		buttonNewGameSelectedTexture = new Texture(Gdx.files.internal("art/gui/title/buttonNewGameSelected.file"));

		buttonViewEndingsTexture = new Texture(Gdx.files.internal("art/gui/title/buttonViewEndings.file"));
		buttonViewEndingsSelectedTexture = new Texture(Gdx.files.internal("art/gui/title/buttonViewEndingsSelected.file"));

		// One selected-state texture shared by the title buttons, loaded in addition to the
		// per-button selected textures above it.
		buttonTitleSelectedTexture = new Texture(Gdx.files.internal("art/gui/title/titleButtonSelected.file"));

		// Load Slot GUI Buttons
		buttonLoadSlot1Texture = new Texture(Gdx.files.internal("art/gui/data/buttonLoadSlot1.file"));
		buttonLoadSlot1SelectedTexture = new Texture(Gdx.files.internal("art/gui/data/buttonLoadSlot1Selected.file"));

		buttonLoadSlot2Texture = new Texture(Gdx.files.internal("art/gui/data/buttonLoadSlot2.file"));
		buttonLoadSlot2SelectedTexture = new Texture(Gdx.files.internal("art/gui/data/buttonLoadSlot2Selected.file"));

		buttonLoadSlot3Texture = new Texture(Gdx.files.internal("art/gui/data/buttonLoadSlot3.file"));
		buttonLoadSlot3SelectedTexture = new Texture(Gdx.files.internal("art/gui/data/buttonLoadSlot3Selected.file"));

		buttonLoadSlot4Texture = new Texture(Gdx.files.internal("art/gui/data/buttonLoadSlot4.file"));
		buttonLoadSlot4SelectedTexture = new Texture(Gdx.files.internal("art/gui/data/buttonLoadSlot4Selected.file"));

		// Save Slot GUI Buttons

		buttonSaveSlot1Texture = new Texture(Gdx.files.internal("art/gui/data/buttonSaveSlot1.file"));
		buttonSaveSlot1SelectedTexture = new Texture(Gdx.files.internal("art/gui/data/buttonSaveSlot1Selected.file"));

		buttonSaveSlot2Texture = new Texture(Gdx.files.internal("art/gui/data/buttonSaveSlot2.file"));
		buttonSaveSlot2SelectedTexture = new Texture(Gdx.files.internal("art/gui/data/buttonSaveSlot2Selected.file"));

		buttonSaveSlot3Texture = new Texture(Gdx.files.internal("art/gui/data/buttonSaveSlot3.file"));
		buttonSaveSlot3SelectedTexture = new Texture(Gdx.files.internal("art/gui/data/buttonSaveSlot3Selected.file"));

		// Game-screen buttons: the arrow and both choice buttons each have a selected variant,
		// while the options toggles below have off and on states instead.
		buttonArrowFullTexture = new Texture(Gdx.files.internal("art/gui/game/buttonArrowFullV3.file"));

		buttonArrowFullSelectedTexture = new Texture(Gdx.files.internal("art/gui/game/buttonArrowFullSelectedV3.file"));

		buttonChoiceTexture = new Texture(Gdx.files.internal("art/gui/game/buttonChoiceV2.file"));

		buttonChoiceSelectedTexture = new Texture(Gdx.files.internal("art/gui/game/buttonChoiceSelectedV2.file"));

		buttonBigChoiceTexture = new Texture(Gdx.files.internal("art/gui/game/buttonBigChoice.file"));

		buttonBigChoiceSelectedTexture = new Texture(Gdx.files.internal("art/gui/game/buttonBigChoiceSelected.file"));

		buttonToggleOffTexture = new Texture(Gdx.files.internal("art/gui/options/buttonToggleOffV2.file"));

		buttonToggleOnTexture = new Texture(Gdx.files.internal("art/gui/options/buttonToggleOnV2.file"));

		}

	/** Searches the given textures by name, or the background and character textures when none are given. */
	public LoadedTexture searchTheseTexturesByName(LoadedTexture[] textureToSearch, String stringToSearch) {
		// A null array selects the default search. Backgrounds are scanned before characters, so a
		// name present in both resolves to the background. Both arrays must already have been
		// built by load().
		if (textureToSearch == null) {
			for (LoadedTexture ltex : backgroundTextures) {
				// contentEquals compares characters exactly, so case matters: "Forest" does not
				// match "forest". A null search string throws NullPointerException at the first
				// comparison.
				if (ltex.myImageName.contentEquals(stringToSearch))
					return ltex;
			}
			for (LoadedTexture ltex : characterTextures) {
				if (ltex.myImageName.contentEquals(stringToSearch))
					return ltex;
			}
		}
		else {
			// With an explicit array, only that array is scanned, in index order, and the first
			// texture whose name matches is returned.
			for (LoadedTexture ltex : textureToSearch) {
				if (ltex.myImageName.contentEquals(stringToSearch))
					return ltex;
			}
		}
		// Reached when nothing matches, including an empty array, so callers must handle a null
		// result.
		return null;
	}

	/**
	 * Frees the fonts, screen textures, both arrays, GUI textures, sliders and credits. The fields
	 * still point at the disposed objects afterwards, so nothing may be drawn with them. load()
	 * must have run first, or the first call fails on a null field.
	 */
	public void dispose() {

		displayFont.dispose();
		displayFontBold.dispose();
		screenTitleTexture.dispose();
		screenStoryTexture.dispose();
		screenStoryBottomTexture.dispose();
		storyOverlayTexture.dispose();
		screenDataTexture.dispose();
		screenOptionsTexture.dispose();
		screenNVLModeTexture.dispose();

		// Backgrounds and characters are released only through their arrays. The individual fields
		// refer to the same objects, so they are not disposed a second time.
		for (LoadedTexture ltex : backgroundTextures) {
			ltex.dispose();
		}

		for (LoadedTexture ltex : characterTextures) {
			ltex.dispose();
		}

		// Each GUI Texture is released by its own call, one for each texture created in loadGUI.
		buttonGameTabTexture.dispose();
		buttonGameTabSelectedTexture.dispose();
		buttonDataTabTexture.dispose();
		buttonDataTabSelectedTexture.dispose();
		buttonOptionsTabTexture.dispose();
		buttonOptionsTabSelectedTexture.dispose();
		quitPopupTexture.dispose();
		buttonQuitTexture.dispose();
		buttonQuitSelectedTexture.dispose();
		buttonReturnTexture.dispose();
		buttonReturnSelectedTexture.dispose();
		buttonNewGameTexture.dispose();
		buttonNewGameSelectedTexture.dispose();
		buttonViewEndingsTexture.dispose();
		buttonViewEndingsSelectedTexture.dispose();
		buttonTitleSelectedTexture.dispose();
		buttonLoadSlot1Texture.dispose();
		buttonLoadSlot1SelectedTexture.dispose();
		buttonLoadSlot2Texture.dispose();
		buttonLoadSlot2SelectedTexture.dispose();
		buttonLoadSlot3Texture.dispose();
		buttonLoadSlot3SelectedTexture.dispose();
		buttonLoadSlot4Texture.dispose();
		buttonLoadSlot4SelectedTexture.dispose();
		buttonSaveSlot1Texture.dispose();
		buttonSaveSlot1SelectedTexture.dispose();
		buttonSaveSlot2Texture.dispose();
		buttonSaveSlot2SelectedTexture.dispose();
		buttonSaveSlot3Texture.dispose();
		buttonSaveSlot3SelectedTexture.dispose();
		buttonArrowFullTexture.dispose();
		buttonArrowFullSelectedTexture.dispose();
		buttonChoiceTexture.dispose();
		buttonChoiceSelectedTexture.dispose();
		buttonBigChoiceTexture.dispose();
		buttonBigChoiceSelectedTexture.dispose();
		buttonToggleOffTexture.dispose();
		buttonToggleOnTexture.dispose();
		// The slider textures and credits were created in load() itself, so they are released
		// last, after the GUI block.
		default_slider.dispose();
		default_slider_knob.dispose();

		credits.dispose();
	}

}
