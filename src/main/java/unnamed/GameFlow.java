/*
 * Runs two start-up screens as static state machines, driven each frame by update() and then
 * render(Canvas) for the screen picked by setMode. The logo screen loads its images over several
 * frames and waits for a key that turns sound and music on or off. It then plays a timed
 * three-slot spin, frees its images and clears mode. The site screen shows a picture and a
 * message, opens a page through Browser.openUrl on confirm, and calls Browser.exit on either key.
 * pause and resume freeze the logo timing, and off and renderInfoBar give both screens the same
 * soft-key bar.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class GameFlow {

    // ---- module constants ----
    private static final int ST_INIT        = 0;
    private static final int ST_LOAD_IMGS   = 1;
    private static final int ST_WAIT_LOGO   = 2;
    private static final int ST_ANIM        = 3;

    /**
     * Values for mode; update and render return false for MODE_OFF or any other value, so the
     * caller can tell when no start-up screen is active.
     */
    private static final int MODE_OFF       = 0;
    private static final int MODE_LOGO      = 1;
    private static final int MODE_SITE      = 2;

    /**
     * Indexes into both LGO_PATHS and images; entries 1 and 2 have no constant and are reached
     * only through cols.
     */
    private static final int IDX_LGO_LOGO   = 0;
    private static final int IDX_LGO_BG     = 3;
    private static final int IDX_LGO_SHORT0 = 4;
    private static final int IDX_LGO_SHORT1 = 5;
    private static final int IDX_LGO_LONG0  = 6;
    private static final int IDX_LGO_LONG1  = 7;
    private static final int IDX_LGO_LONG2  = 8;

    /**
     * Loaded into images in this order: entry 0 in the first logo step, the rest one per frame.
     */
    private static final String[] LGO_PATHS = new String[]{
        "/standard/cmcc.png", "/standard/sp.png",
        "/standard/cp.png", "/standard/bg.png",
        "/standard/des0.png", "/standard/des1.png",
        "/standard/roll0.png", "/standard/roll1.png",
        "/standard/roll2.png"
    };

    // ---- private fields ----
    private static Image    lastImage;
    /**
     * Sized to LGO_PATHS.length in the first logo step and set to null when the animation ends, so
     * it is null before and after a logo run.
     */
    private static Image[]  images;
    private static Image    background;
    private static Image    logo;
    private static Image    soundIcon;
    /**
     * Set by setMode and cleared to MODE_OFF by update when the logo screen reports event 3.
     */
    private static int      mode;
    /**
     * Step of the site screen: ST_INIT loads its images, ST_LOAD_IMGS waits for a key.
     */
    private static int      subMode     = MODE_OFF;
    private static int      state       = ST_INIT;
    /**
     * Step inside ST_ANIM: slide-in, spin countdown, then a hold before the images are freed.
     */
    private static int      subStateMode = ST_INIT;
    /**
     * Milliseconds while loading and during the final hold, but a frame count during the slide-in,
     * where render multiplies it by 5 for the slide distance.
     */
    private static int      elapsed;
    private static int      stepTime;
    /**
     * Time since the previous updateState call, capped at 100 ms so one slow frame cannot skip a
     * whole phase.
     */
    private static long     dt;
    /**
     * Remaining spin time in ms per slot; the start values 1500, 1000 and 2000 stop the middle
     * slot first and the right slot last.
     */
    private static int[]    timer       = new int[3];
    private static int      loadIndex;
    private static boolean  paused;
    /**
     * Flipped on every render during the spin, so the blur images alternate with each drawn frame.
     */
    private static boolean  drawLong;
    private static long     prevTime;
    private static long     curTime;

    /** Image index shown in each of the three slots once it has stopped. */
    private static int[]    cols        = new int[]{2, 0, 1};
    /** Soft-key rows drawn in the bottom bar: [left, right]. */
    private static int[]    off         = new int[2];

    // -------------------------------------------------------------------------

    public static void pause() {
        // updateState still moves prevTime while paused, so no time builds up during the pause.
        paused = true;
    }

    public static void resume() {
        paused  = false;
        // Both stamps are set to now so the first dt after resuming is zero rather than the paused
        // gap.
        prevTime = curTime = System.currentTimeMillis();
        dt       = 0L;
    }

    /** Selects the left and right soft-key rows (17 px each). */
    private static void setOffset(int leftRow, int rightRow) {
        off[0] = leftRow;
        off[1] = rightRow;
    }

    /**
     * Shows one 17 px band of the soft-key strip at each bottom corner. The clip keeps the bottom
     * 17 px; with the strip's top at scrH - row * 17, strip pixels (row - 1) * 17 to row * 17
     * show, so row 3 on 320 px puts the top at 269 and shows 34 to 51. Row 0 pushes the strip
     * below the clip, which is how setOffset(0, 0) hides both keys.
     */
    private static void renderInfoBar(Canvas c, int scrW, int scrH) {
        if (background != null) {
            c.setClip(0, scrH - 17, scrW, 17);
            c.drawImage(background, 0, scrH - off[0] * 17, 20);
            // Anchor 24 (TOP|RIGHT in the same scheme as 1|16 below) pins the strip's right edge
            // to scrW for the right key.
            c.drawImage(background, scrW, scrH - off[1] * 17, 24);
            // Restores the full clip so later drawing is not limited to the bar.
            c.setClip(0, 0, scrW, scrH);
        }
    }

    /** Selects the active screen. */
    public static void setMode(int mode) {
        GameFlow.mode = mode;
    }

    /** Advances the active screen. Returns {@code true} if handled. */
    public static boolean update() {
        switch (mode) {
            case MODE_LOGO: {
                // updateState returns 0 on most frames; 1 and 2 come from the key choice on the
                // wait step, and 3 once the images are freed.
                switch (updateState()) {
                    case 1:
                        SoundPlayer.setSoundEnabled(true);
                        SoundPlayer.setMusicEnabled(true);
                        break;
                    case 2:
                        SoundPlayer.setSoundEnabled(false);
                        SoundPlayer.setMusicEnabled(false);
                        break;
                    case 3:
                        mode = MODE_OFF;
                        break;
                }
                return true;
            }
            case MODE_SITE:
                switch (subMode) {
                    // First site frame: load the picture and soft-key strip and show strip rows 3
                    // and 4.
                    case ST_INIT:
                        loadResources();
                        subMode = ST_LOAD_IMGS;
                        setOffset(3, 4);
                        break;
                    case ST_LOAD_IMGS:
                        // The same two key codes count as confirm on the logo wait step.
                        if (KeyInput.isPressed(2112)
                                || KeyInput.isPressed(1)) {
                            Browser.openUrl("http://portal.example/user/100000", true);
                            releaseResources();
                            Browser.exit();
                        } else if (KeyInput.isPressed(2)) {
                            releaseResources();
                            Browser.exit();
                        }
                        break;
                }
                return true;
        }
        return false;
    }

    /** Renders the current frame. Returns {@code true} if handled. */
    public static boolean render(Canvas ctx) {
        switch (mode) {
            case MODE_LOGO: {
                // Fixed 240 x 320 layout; the canvas size is not read.
                int scrW = 240;
                int scrH = 320;
                int    halfW  = scrW >> 1;
                int    halfH  = scrH >> 1;
                ctx.setColor(0);                    // clear to black
                ctx.fillRect(0, 0, scrW, scrH);
                // ST_INIT has no case, leaving only the black fill and the bar.
                switch (state) {
                    case ST_WAIT_LOGO:
                        // Only the wait step adds the sound icon; it then falls into the loading
                        // case to draw the logo and the first image.
                        ctx.drawImage(soundIcon, halfW, scrH - 17, 33);
                        // fall through
                    case ST_LOAD_IMGS:
                        ctx.drawImage(logo, halfW, halfH - 10, 33);
                        ctx.drawImage(images[IDX_LGO_LOGO], halfW, halfH, 17);
                        break;
                    case ST_ANIM:
                        ctx.drawImage(images[IDX_LGO_BG], halfW, halfH, 3);
                        switch (subStateMode) {
                            case ST_INIT:
                                // Slide-in: the three start images move down 5 px per counted
                                // frame.
                                ctx.drawImage(images[IDX_LGO_LOGO], halfW - 52, halfH + elapsed * 5, 3);
                                ctx.drawImage(images[IDX_LGO_SHORT0], halfW,      halfH + elapsed * 5, 3);
                                ctx.drawImage(images[IDX_LGO_SHORT1], scrW / 2 + 52, halfH + elapsed * 5, 3);
                                renderInfoBar(ctx, scrW, scrH);
                                return true;
                            case ST_LOAD_IMGS:
                            case ST_WAIT_LOGO:
                                drawLong = !drawLong;
                                // Slot i is centred at halfW + 52 * (i - 1), which gives x = 68,
                                // 120 and 172.
                                for (int i = 0; i < 3; i++) {
                                    // Above 800 ms left, a slot alternates two blur images. From
                                    // 800 down to 201 ms it shows the third blur every other
                                    // frame. At 200 ms or less it shows its stopped image.
                                    if (timer[i] > 800) {
                                        if (drawLong)
                                            ctx.drawImage(images[IDX_LGO_LONG0], halfW + 52 * (i - 1), halfH - 9, 3);
                                        else
                                            ctx.drawImage(images[IDX_LGO_LONG1], halfW + 52 * (i - 1), halfH - 9, 3);
                                    } else if (timer[i] > 200) {
                                        if (drawLong)
                                            ctx.drawImage(images[IDX_LGO_LONG2], halfW + 52 * (i - 1), halfH - 9, 3);
                                    } else {
                                        // timer / 50 of 0, 1, 2, 3, 4 gives 0, 2, -2, 6, 8 px, so
                                        // timer 120 lifts the image 2 px and timer 200 drops it 8
                                        // px; at 0 the offset is 0.
                                        int oy = (timer[i] / 50 == 2) ? -2 : (timer[i] / 50) << 1;
                                        ctx.drawImage(images[cols[i]], halfW + 52 * (i - 1), halfH - 7 + oy, 3);
                                    }
                                }
                                renderInfoBar(ctx, scrW, scrH);
                                return true;
                            default:
                                renderInfoBar(ctx, scrW, scrH);
                                return true;
                        }
                }
                renderInfoBar(ctx, scrW, scrH);
                return true;
            }
            case MODE_SITE: {
                int scrW = 240;
                int scrH = 320;
                int    halfW = scrW >> 1;
                int    halfH = scrH >> 1;
                ctx.setColor(0);                    // clear to black
                ctx.fillRect(0, 0, scrW, scrH);
                // Skipped when loadResources failed; the bar is drawn over the picture afterwards.
                if (lastImage != null)
                    ctx.drawImage(lastImage, halfW, 0, 17);
                renderInfoBar(ctx, scrW, scrH);
                // Text appears only after the first update has loaded the resources.
                if (subMode == ST_LOAD_IMGS) {
                    ctx.setFont(0);
                    ctx.setColor(16777215);         // white text
                    int lineNo = 0;
                    // '|' separates the lines of the message
                    String str = "Translated by Kestrel77!!!! | | | visit http://games.example for more games!!";
                    // 1|16 is HCENTER|TOP, so each line is centered on halfW.
                    int anchor = 1 | 16;
                    // With a 16 px font the four line tops fall at 112, 128, 144 and 160.
                    int cyStart = halfH - 3 * ctx.getFontHeight();
                    int pos;
                    // Each pass draws the text before the next '|' and drops it along with the
                    // separator. A separator at position 0 yields an empty line; here the spaces
                    // around each '|' make lines two and three a single space.
                    while ((pos = str.indexOf("|")) != -1) {
                        String s = ((pos = str.indexOf("|")) == 0)
                                ? ""
                                : str.substring(0, pos);
                        str = str.substring(pos + 1);
                        ctx.drawString(s, halfW, cyStart + lineNo * ctx.getFontHeight(), anchor);
                        lineNo++;
                    }
                    // Text after the last separator is the final line.
                    ctx.drawString(str, halfW, cyStart + lineNo * ctx.getFontHeight(), anchor);
                }
                return true;
            }
        }
        return false;
    }

    /** Drives the four-phase logo playback state machine. Returns an event code. */
    private static int updateState() {
        // dt is measured even when paused and prevTime is always updated at the end, so paused
        // frames use up their time instead of saving it.
        curTime = System.currentTimeMillis();
        dt      = curTime - prevTime;
        if (dt > 100L)
            dt = 100L;
        int event = 0;

        if (!paused) {
            switch (state) {
                case ST_INIT: {
                    // Load the intro graphics and the first slot image
                    images = new Image[LGO_PATHS.length];
                    setOffset(0, 0);
                    // Load failures are only printed; the step still advances.
                    try {
                        background = Image.createImage("/standard/soft.png");
                        logo       = Image.createImage("/standard/gamelogo.png");
                        soundIcon  = Image.createImage("/standard/sound.png");
                        images[IDX_LGO_LOGO] = Image.createImage(LGO_PATHS[IDX_LGO_LOGO]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    stepTime     = 0;
                    elapsed      = 0;
                    subStateMode = ST_INIT;
                    timer[0]     = 1500;
                    timer[1]     = 1000;
                    timer[2]     = 2000;
                    // Entry 0 is already loaded, so per-frame loading starts at 1.
                    loadIndex    = 1;
                    state        = ST_LOAD_IMGS;
                    break;
                }
                case ST_LOAD_IMGS:
                    elapsed += dt;
                    // Load remaining images one at a time
                    if (loadIndex < LGO_PATHS.length) {
                        try {
                            images[loadIndex] = Image.createImage(LGO_PATHS[loadIndex]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        loadIndex++;
                    } else if (elapsed >= 2000) {
                        state    = ST_WAIT_LOGO;
                        loadIndex = 0;
                        elapsed   = 0;
                        // Soft-key rows 1 and 2 label the sound choice.
                        setOffset(1, 2);
                    }
                    break;
                case ST_WAIT_LOGO:
                    if (KeyInput.isPressed(2112)
                            || KeyInput.isPressed(1)) {
                        // Only the confirm path starts the music; event 1 has update turn sound
                        // and music on, while event 2 turns them off.
                        SoundPlayer.play("/standard/sound.mid", false);
                        state    = ST_ANIM;
                        event    = 1;
                        setOffset(0, 0);
                    } else if (KeyInput.isPressed(2)) {
                        state = ST_ANIM;
                        event = 2;
                        setOffset(0, 0);
                    }
                    break;
                case ST_ANIM:
                    switch (subStateMode) {
                        case ST_INIT:
                            // Slide-in ends once more than 100 ms have built up.
                            stepTime += dt;
                            elapsed++;
                            if (stepTime > 100)
                                subStateMode = ST_LOAD_IMGS;
                            break;
                        case ST_LOAD_IMGS:
                            for (int i = 0; i < 3; i++) {
                                // A timer can go below zero on its last step; the next call sets
                                // it to exactly 0, which the check below and render's bounce rely
                                // on.
                                if (timer[i] > 0)
                                    timer[i] -= dt;
                                else
                                    timer[i] = 0;
                            }
                            if (timer[2] == 0)
                                subStateMode = ST_WAIT_LOGO;
                            break;
                        case ST_WAIT_LOGO:
                            // elapsed still holds the slide-in frame count, so the hold lasts
                            // slightly under 3000 ms.
                            elapsed += dt;
                            if (elapsed > 3000) {
                                // Drops every image reference and returns state to ST_INIT so a
                                // later run reloads everything; event 3 makes update set mode to
                                // MODE_OFF.
                                background = null;
                                logo       = null;
                                soundIcon  = null;
                                for (int i = 0; i < images.length; i++)
                                    images[i] = null;
                                images = null;
                                state  = ST_INIT;
                                System.gc();
                                event = 3;
                            }
                            break;
                    }
                    break;
            }
        }
        prevTime = curTime;
        return event;
    }

    /**
     * Opens the same page as the site screen's confirm key, but leaves resources loaded and does
     * not call Browser.exit.
     */
    public static void openSite() {
        Browser.openUrl("http://portal.example/user/100000", true);
    }

    /**
     * A failed load is only printed and leaves the field null; render then skips that picture or
     * the bar.
     */
    private static void loadResources() {
        try {
            background = Image.createImage("/standard/soft.png");
            lastImage  = Image.createImage("/standard/last.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears both references before the site screen calls Browser.exit.
     */
    private static void releaseResources() {
        lastImage  = null;
        background = null;
    }
}
