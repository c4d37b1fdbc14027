/*
 * Loads and plays the game's audio through libGDX. It holds fifteen streamed background tracks,
 * each kept in a field and in the mediaPlayers list, and ten short effects, kept in a map keyed by
 * the int constants. The constructor loads every track and then every effect, so the list and the
 * map are filled before any play, pause or volume call. playBGM pauses whatever is playing and
 * starts one track by name. pauseTheMusic and resumeTheMusic share pausedMP to bring back the last
 * paused track, and stopTheMusic releases everything. Volumes come from curVolumeBGM and
 * curVolumeSFX, scaled against their maximums.
 */
package com.dratefen.azorusiv.azorusiv;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;
import java.util.HashMap;

public class AssetsSound {


    //SFX
    public Sound sfx_doorOpen;
    /**
     * Effects keyed by the index constants below. Only initializeSounds fills it, so playSFX and
     * stopTheMusic depend on that call having run.
     */
    private HashMap<Integer, Sound> soundPoolMap;
    /**
     * Lookup names for playSFX. Each name's position must equal its constant below, because
     * playSFX uses the matched position directly as a map key; for example "heavy_pew" sits at
     * position 6, which is HEAVY_PEW.
     */
    public final String [] sfxNames = {"button1", "button2", "button3", "page_flip", "introbam","baller", "heavy_pew","heavy_pews","laser_rifle","sfx_rocket_launcher_sci_fi_03"};
    /**
     * Keys into soundPoolMap, matching the positions in sfxNames.
     */
    public static int BUTTON_1 = 0;
    public static int BUTTON_2 = 1;
    public static int BUTTON_3 = 2;
    public static int PAGE_FLIP = 3;
    public static int INTROBAM = 4;
    public static int BALLER = 5;
    public static int HEAVY_PEW = 6;
    public static int HEAVY_PEWS = 7;
    public static int LASER_RIFLE = 8;
    public static int SFX_ROCKET_LAUNCHER_SCI_FI_03 = 9;

    public final String [] bgmNames = {"stock_buy", "advisor", "newspaper","tv", "internet", "crowd_talking"};

    //BGM
    public Music mediaPlayer_Awaiting_ReturnBGM;
    public Music mediaPlayer_BabylonBGM;
    public Music mediaPlayer_Continue_LifeBGM;
    public Music mediaPlayer_CSIBGM;
    public Music mediaPlayer_Ghostpocalypse_7_MasterBGM;
    public Music mediaPlayer_Intended_ForceBGM;
    public Music mediaPlayer_naomifightBGM;
    public Music mediaPlayer_Plans_in_MotionBGM;
    public Music mediaPlayer_remorseBGM;
    public Music mediaPlayer_Skye_CuillinBGM;
    public Music mediaPlayer_Sock_HopBGM;
    public Music mediaPlayer_tenhutBGM;
    public Music mediaPlayer_The_Whip_Theme_ExtBGM;
    public Music mediaPlayer_Variation_on_EgmontBGM;
    public Music mediaPlayer_With_the_SeaBGM;


    /**
     * Every track in initializeBGMs order, index 0 to 14. pause, resume, updateBGMVolume,
     * stopTheMusic and playBGM all iterate this list, and playBGM can also replace entries by
     * index with set.
     */
    public ArrayList<Music> mediaPlayers = new ArrayList<Music>();

    /**
     * Effect volume on a 0 to maxVolumeSFX scale. As an int field it starts at 0, so effects play
     * at zero volume until a caller assigns it.
     */
    public int curVolumeSFX;
    public int maxVolumeSFX = 100;

    /**
     * Music volume, on the same scale and with the same 0 start as curVolumeSFX.
     */
    public int curVolumeBGM;
    public int maxVolumeBGM = 100;

    /**
     * The track that pauseTheMusic stopped, or null. resumeTheMusic restarts only this one.
     */
    public Music pausedMP = null;


    /**
     * Tracks load before effects. stopTheMusic reads soundPoolMap, which exists only after
     * initializeSounds has run.
     */
    public AssetsSound () {
        initializeBGMs();
        initializeSounds();
    }

    /**
     * Used at shutdown: every listed track is stopped and disposed, and so is every effect.
     */
    public void stopTheMusic() {
        for (Music mp : mediaPlayers) {
            if (mp != null) {
                if (mp.isPlaying())
                    mp.stop();
                mp.stop();
                mp.dispose();
            }
        }
        // Cleared so that a later resumeTheMusic finds null and does not play a released track.
        pausedMP = null;
        // The effects are released at shutdown too.
        for (Sound s : soundPoolMap.values()) {
            s.dispose();
        }
    }

    /**
     * Pauses every playing track. pausedMP is reset first and then set to each playing track in
     * list order, so if several were playing only the last one found is remembered; if none was
     * playing, it stays null.
     */
    public void pauseTheMusic() {
        pausedMP = null;
        for (Music mp : mediaPlayers) {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.pause();
                    pausedMP = mp;
                }
            }
        }
    }

    /**
     * Restarts pausedMP only if it is still an element of mediaPlayers, compared by identity. If
     * playBGM has since replaced that entry, nothing plays. pausedMP is not cleared, so a second
     * call plays the same track again.
     */
    public void resumeTheMusic() {

        if (pausedMP != null) {
            for (Music mp : mediaPlayers) {
                if (mp != null) {
                    if (pausedMP == mp) {
                        mp.play();
                        break;
                    }
                }
            }
        }
    }


    /**
     * Pauses every playing track in mediaPlayers, then starts the track whose file base name
     * matches theMusicName. An unknown name leaves everything paused and starts nothing.
     */
    public void playBGM(String theMusicName, boolean isLooping) {
        // The float cast stops integer division, which would give 0 for any curVolumeBGM below
        // maxVolumeBGM. With curVolumeBGM 50 and maxVolumeBGM 100 the volume is 50 / 100 * 0.99 =
        // 0.495, and at 100 it peaks at 0.99.
        float theVolume = (((float) curVolumeBGM) / (maxVolumeBGM) * (.99f));

        for (Music mp : mediaPlayers) {
            if (mp != null) {
                try {
                    // A NullPointerException here is logged and the loop goes on, so the remaining
                    // tracks are still paused.
                    if (mp.isPlaying()) {
                        mp.pause();
                    }
                } catch (NullPointerException e) {
                    Gdx.app.log("LolNullPointer..","LolNullPointer...");
                }
            }
        }

        if (theMusicName.equals("awaiting_return")) {
            // Runs only when the field is null. The new track is also written into mediaPlayers by
            // index so that the list-wide pause, resume and volume calls reach it. set needs that
            // index to exist, which holds because initializeBGMs adds fifteen entries.
            if (mediaPlayer_Awaiting_ReturnBGM == null) {
                mediaPlayer_Awaiting_ReturnBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/awaiting_return.ogg"));
                mediaPlayers.set(1, mediaPlayer_Awaiting_ReturnBGM);
            }

            // Volume and looping are applied on every call, so a replayed track picks up the
            // current settings.
            mediaPlayer_Awaiting_ReturnBGM.setVolume(theVolume);
            mediaPlayer_Awaiting_ReturnBGM.setLooping(isLooping);
            mediaPlayer_Awaiting_ReturnBGM.play();
        } else if (theMusicName.equals("babylon")) {
            if (mediaPlayer_BabylonBGM == null) {
                mediaPlayer_BabylonBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/babylon.ogg"));
                mediaPlayers.set(2, mediaPlayer_BabylonBGM);
            }

            mediaPlayer_BabylonBGM.setVolume(theVolume);
            mediaPlayer_BabylonBGM.setLooping(isLooping);
            mediaPlayer_BabylonBGM.play();
        } else if (theMusicName.equals("continue_life")) {
            if (mediaPlayer_Continue_LifeBGM == null) {
                mediaPlayer_Continue_LifeBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/continue_life.ogg"));
                mediaPlayers.set(3, mediaPlayer_Continue_LifeBGM);
            }

            mediaPlayer_Continue_LifeBGM.setVolume(theVolume);
            mediaPlayer_Continue_LifeBGM.setLooping(isLooping);
            mediaPlayer_Continue_LifeBGM.play();
        } else if (theMusicName.equals("csi")) {
            if (mediaPlayer_CSIBGM == null) {
                mediaPlayer_CSIBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/csi.ogg"));
                mediaPlayers.set(4, mediaPlayer_CSIBGM);
            }

            mediaPlayer_CSIBGM.setVolume(theVolume);
            mediaPlayer_CSIBGM.setLooping(isLooping);
            mediaPlayer_CSIBGM.play();
        } else if (theMusicName.equals("ghostpocalypse_7_master")) {
            if (mediaPlayer_Ghostpocalypse_7_MasterBGM == null) {
                mediaPlayer_Ghostpocalypse_7_MasterBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/ghostpocalypse_7_master.ogg"));
                mediaPlayers.set(5, mediaPlayer_Ghostpocalypse_7_MasterBGM);
            }

            mediaPlayer_Ghostpocalypse_7_MasterBGM.setVolume(theVolume);
            mediaPlayer_Ghostpocalypse_7_MasterBGM.setLooping(isLooping);
            mediaPlayer_Ghostpocalypse_7_MasterBGM.play();
        } else if (theMusicName.equals("intended_force")) {
            if (mediaPlayer_Intended_ForceBGM == null) {
                mediaPlayer_Intended_ForceBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/intended_force.ogg"));
                mediaPlayers.set(6, mediaPlayer_Intended_ForceBGM);
            }

            mediaPlayer_Intended_ForceBGM.setVolume(theVolume);
            mediaPlayer_Intended_ForceBGM.setLooping(isLooping);
            mediaPlayer_Intended_ForceBGM.play();
        } else if (theMusicName.equals("naomifight")) {
            if (mediaPlayer_naomifightBGM == null) {
                mediaPlayer_naomifightBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/naomifight.ogg"));
                mediaPlayers.set(7, mediaPlayer_naomifightBGM);
            }

            mediaPlayer_naomifightBGM.setVolume(theVolume);
            mediaPlayer_naomifightBGM.setLooping(isLooping);
            mediaPlayer_naomifightBGM.play();
        } else if (theMusicName.equals("plans_in_motion")) {
            if (mediaPlayer_Plans_in_MotionBGM == null) {
                mediaPlayer_Plans_in_MotionBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/plans_in_motion.ogg"));
                mediaPlayers.set(8, mediaPlayer_Plans_in_MotionBGM);
            }

            mediaPlayer_Plans_in_MotionBGM.setVolume(theVolume);
            mediaPlayer_Plans_in_MotionBGM.setLooping(isLooping);
            mediaPlayer_Plans_in_MotionBGM.play();
        } else if (theMusicName.equals("remorse")) {
            if (mediaPlayer_remorseBGM == null) {
                mediaPlayer_remorseBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/remorse.ogg"));
                mediaPlayers.set(9, mediaPlayer_remorseBGM);
            }

            mediaPlayer_remorseBGM.setVolume(theVolume);
            mediaPlayer_remorseBGM.setLooping(isLooping);
            mediaPlayer_remorseBGM.play();
        } else if (theMusicName.equals("skye_cuillin")) {
            if (mediaPlayer_Skye_CuillinBGM == null) {
                mediaPlayer_Skye_CuillinBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/skye_cuillin.mp3"));
                mediaPlayers.set(10, mediaPlayer_Skye_CuillinBGM);
            }

            mediaPlayer_Skye_CuillinBGM.setVolume(theVolume);
            mediaPlayer_Skye_CuillinBGM.setLooping(isLooping);
            mediaPlayer_Skye_CuillinBGM.play();
        } else if (theMusicName.equals("sock_hop")) {
            if (mediaPlayer_Sock_HopBGM == null) {
                mediaPlayer_Sock_HopBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/sock_hop.ogg"));
                mediaPlayers.set(11, mediaPlayer_Sock_HopBGM);
            }

            mediaPlayer_Sock_HopBGM.setVolume(theVolume);
            mediaPlayer_Sock_HopBGM.setLooping(isLooping);
            mediaPlayer_Sock_HopBGM.play();
        } else if (theMusicName.equals("tenhut")) {
            if (mediaPlayer_tenhutBGM == null) {
                mediaPlayer_tenhutBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/tenhut.ogg"));
                mediaPlayers.set(0,mediaPlayer_tenhutBGM);
            }

            mediaPlayer_tenhutBGM.setVolume(theVolume);
            mediaPlayer_tenhutBGM.setLooping(isLooping);
            mediaPlayer_tenhutBGM.play();
        } else if (theMusicName.equals("the_whip_theme_ext")) {
            if (mediaPlayer_The_Whip_Theme_ExtBGM == null) {
                mediaPlayer_The_Whip_Theme_ExtBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/the_whip_theme_ext.ogg"));
                mediaPlayers.set(0,mediaPlayer_The_Whip_Theme_ExtBGM);
            }

            mediaPlayer_The_Whip_Theme_ExtBGM.setVolume(theVolume);
            mediaPlayer_The_Whip_Theme_ExtBGM.setLooping(isLooping);
            mediaPlayer_The_Whip_Theme_ExtBGM.play();
        } else if (theMusicName.equals("variation_on_egmont")) {
            if (mediaPlayer_Variation_on_EgmontBGM == null) {
                mediaPlayer_Variation_on_EgmontBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/variation_on_egmont.ogg"));
                mediaPlayers.set(0,mediaPlayer_Variation_on_EgmontBGM);
            }

            mediaPlayer_Variation_on_EgmontBGM.setVolume(theVolume);
            mediaPlayer_Variation_on_EgmontBGM.setLooping(isLooping);
            mediaPlayer_Variation_on_EgmontBGM.play();
        } else if (theMusicName.equals("with_the_sea")) {
            if (mediaPlayer_With_the_SeaBGM == null) {
                mediaPlayer_With_the_SeaBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/with_the_sea.ogg"));
                mediaPlayers.set(0,mediaPlayer_With_the_SeaBGM);
            }

            mediaPlayer_With_the_SeaBGM.setVolume(theVolume);
            mediaPlayer_With_the_SeaBGM.setLooping(isLooping);
            mediaPlayer_With_the_SeaBGM.play();
        }
    }

    /**
     * Recomputes the same scaled volume as playBGM and applies it to every loaded track, whether
     * playing or not. Call it after changing curVolumeBGM so that running music follows the
     * change.
     */
    public void updateBGMVolume() {
        float theVolume = (((float) curVolumeBGM) / (maxVolumeBGM) * (.99f));

        for (Music mp : mediaPlayers) {
            if (mp != null) {
                mp.setVolume(theVolume);
            }
        }
    }

    /**
     * Loads each track once. The add order below fixes the list indices, from awaiting_return at 0
     * through with_the_sea at 14. A second call would create fifteen new tracks and append them
     * after the existing entries instead of replacing them.
     */
    public void initializeBGMs () {
        //BGM
        mediaPlayer_Awaiting_ReturnBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/awaiting_return.ogg"));
        mediaPlayer_BabylonBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/babylon.ogg"));
        mediaPlayer_Continue_LifeBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/continue_life.ogg"));
        mediaPlayer_CSIBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/csi.ogg"));
        mediaPlayer_Ghostpocalypse_7_MasterBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/ghostpocalypse_7_master.ogg"));
        mediaPlayer_Intended_ForceBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/intended_force.ogg"));
        mediaPlayer_naomifightBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/naomifight.ogg"));
        mediaPlayer_Plans_in_MotionBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/plans_in_motion.ogg"));
        mediaPlayer_remorseBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/remorse.ogg"));
        mediaPlayer_Skye_CuillinBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/skye_cuillin.ogg"));
        mediaPlayer_Sock_HopBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/sock_hop.ogg"));
        mediaPlayer_tenhutBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/tenhut.ogg"));
        mediaPlayer_The_Whip_Theme_ExtBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/the_whip_theme_ext.ogg"));
        mediaPlayer_Variation_on_EgmontBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/variation_on_egmont.ogg"));
        mediaPlayer_With_the_SeaBGM = Gdx.audio.newMusic(Gdx.files.internal("sound/bgm/with_the_sea.ogg"));

        mediaPlayers.add(mediaPlayer_Awaiting_ReturnBGM);
        mediaPlayers.add(mediaPlayer_BabylonBGM);
        mediaPlayers.add(mediaPlayer_Continue_LifeBGM);
        mediaPlayers.add(mediaPlayer_CSIBGM);
        mediaPlayers.add(mediaPlayer_Ghostpocalypse_7_MasterBGM);
        mediaPlayers.add(mediaPlayer_Intended_ForceBGM);
        mediaPlayers.add(mediaPlayer_naomifightBGM);
        mediaPlayers.add(mediaPlayer_Plans_in_MotionBGM);
        mediaPlayers.add(mediaPlayer_remorseBGM);
        mediaPlayers.add(mediaPlayer_Skye_CuillinBGM);
        mediaPlayers.add(mediaPlayer_Sock_HopBGM);
        mediaPlayers.add(mediaPlayer_tenhutBGM);
        mediaPlayers.add(mediaPlayer_The_Whip_Theme_ExtBGM);
        mediaPlayers.add(mediaPlayer_Variation_on_EgmontBGM);
        mediaPlayers.add(mediaPlayer_With_the_SeaBGM);
    }

    /**
     * Creates the map anew and loads each effect under its constant. sfx_doorOpen is reassigned on
     * every line, so afterwards it refers to the last effect loaded, the one from
     * sfx_rocket_launcher_sci_fi_03.ogg. The name "button1" is served by button3.mp3 and "button2"
     * by button3v2.mp3.
     */
    public void initializeSounds() {
        //SFX

        //Create the hash map of sounds
        soundPoolMap = new HashMap<Integer, Sound>();

        soundPoolMap.put(BUTTON_1, sfx_doorOpen = Gdx.audio.newSound(Gdx.files.internal("sound/sfx/button3.mp3")));
        soundPoolMap.put(BUTTON_2, sfx_doorOpen = Gdx.audio.newSound(Gdx.files.internal("sound/sfx/button3v2.mp3")));
        soundPoolMap.put(BUTTON_3, sfx_doorOpen = Gdx.audio.newSound(Gdx.files.internal("sound/sfx/button_19.mp3")));
        soundPoolMap.put(PAGE_FLIP, sfx_doorOpen = Gdx.audio.newSound(Gdx.files.internal("sound/sfx/page_flip.mp3")));
        soundPoolMap.put(INTROBAM, sfx_doorOpen = Gdx.audio.newSound(Gdx.files.internal("sound/sfx/introbam.ogg")));
        soundPoolMap.put(BALLER, sfx_doorOpen = Gdx.audio.newSound(Gdx.files.internal("sound/sfx/baller.ogg")));
        soundPoolMap.put(HEAVY_PEW, sfx_doorOpen = Gdx.audio.newSound(Gdx.files.internal("sound/sfx/heavy_pew.ogg")));
        soundPoolMap.put(HEAVY_PEWS, sfx_doorOpen = Gdx.audio.newSound(Gdx.files.internal("sound/sfx/heavy_pews.ogg")));
        soundPoolMap.put(LASER_RIFLE, sfx_doorOpen = Gdx.audio.newSound(Gdx.files.internal("sound/sfx/laser_rifle.ogg")));
        soundPoolMap.put(SFX_ROCKET_LAUNCHER_SCI_FI_03, sfx_doorOpen = Gdx.audio.newSound(Gdx.files.internal("sound/sfx/sfx_rocket_launcher_sci_fi_03.ogg")));
    }

    /**
     * Finds the name's position in sfxNames by linear search, uses it as the map key and plays
     * that effect once at the scaled effect volume. Unknown names and missing map entries return
     * silently. For example, "laser_rifle" matches position 8, which equals LASER_RIFLE, so the
     * sound loaded from laser_rifle.ogg plays.
     */
    public void playSFX(String theSFXName) {
        int theIndex = -1;
        for (int i = 0; i < sfxNames.length; i++) {
            if (theSFXName.equals(sfxNames[i])==true) {
                theIndex = i;
                break;
            }
        }

        if (theIndex==-1)
            return;

        Sound theSound = null;

        // Each branch picks the key equal to theIndex, so the result is the same as
        // soundPoolMap.get(theIndex).
        if (theIndex==BUTTON_1)
            theSound = soundPoolMap.get(BUTTON_1);
        else if (theIndex==BUTTON_2)
            theSound = soundPoolMap.get(BUTTON_2);
        else if (theIndex==BUTTON_3)
            theSound = soundPoolMap.get(BUTTON_3);
        else if (theIndex==PAGE_FLIP)
            theSound = soundPoolMap.get(PAGE_FLIP);
        else if (theIndex==INTROBAM)
            theSound = soundPoolMap.get(INTROBAM);
        else if (theIndex==BALLER)
            theSound = soundPoolMap.get(BALLER);
        else if (theIndex==HEAVY_PEW)
            theSound = soundPoolMap.get(HEAVY_PEW);
        else if (theIndex==HEAVY_PEWS)
            theSound = soundPoolMap.get(HEAVY_PEWS);
        else if (theIndex==LASER_RIFLE)
            theSound = soundPoolMap.get(LASER_RIFLE);
        else if (theIndex==SFX_ROCKET_LAUNCHER_SCI_FI_03)
            theSound = soundPoolMap.get(SFX_ROCKET_LAUNCHER_SCI_FI_03);

        if (theSound==null)
            return;

        // Uses the same scaling as the music: curVolumeSFX 100 gives 0.99, and 25 gives 25 / 100 *
        // 0.99 = 0.2475.
        theSound.play(    (((float) curVolumeSFX) / (maxVolumeSFX) * (.99f))      );
    }
}
