/*
 * Fetches unit animation atlases and sounds from Assets.assetManager and groups them into per-type
 * arrays indexed by the type constants. initialization must run after the manager has loaded these
 * assets. It calls assignResources to fetch each asset and builds movementAtlases. It then has
 * setSounds build soundIndexes and unitsSounds, and turns every grouped atlas into an Animation in
 * movementAnimations. Gribnik, turpan and chuchuna animations, and the duck, elk and gribnik sound
 * lists, live in their own fields instead. unload clears the grouped arrays and nulls the atlas
 * and per-unit sound fields without disposing anything.
 */
package com.quarelix.rapid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class Database {
    /**
     * Type ids double as indexes. 0 to 13 select a group in movementAtlases and
     * movementAnimations, and 0 to 11 select an entry in soundIndexes. GRIBNIK, TURPAN and
     * CHUCHUNA (14 to 16) have no group there and use their own animation fields.
     */
    public static final int DEER = 0;
    public static final int BEAR = 1;
    public static final int SABLE = 2;
    public static final int WOLF = 3;
    public static final int CASULA = 4;
    public static final int RABBIT = 5;
    public static final int RAM = 6;
    public static final int DEREBAS = 7;
    public static final int HUNTER = 8;
    public static final int CHUKCHA = 9;
    public static final int MAN = 10;
    public static final int DEERMAN = 11;
    public static final int DUCK = 12;
    public static final int ELK = 13;
    public static final int GRIBNIK = 14;
    public static final int TURPAN = 15;
    public static final int CHUCHUNA = 16;
    private TextureAtlas atlasRamWalk;
    private TextureAtlas atlasRamDead;
    /**
     * Each dead region taken from an atlas is that atlas's first region, assigned in
     * initialization and null before it runs. duckDeadRegion and elkDeadRegion instead wrap a
     * whole texture in assignResources.
     */
    public TextureRegion ramDeadRegion;
    private TextureAtlas atlasDeerWalk;
    private TextureAtlas atlasDeerDead;
    public TextureRegion deerDeadRegion;
    private TextureAtlas atlasBearWalk;
    private TextureAtlas atlasBearDead;
    public TextureRegion bearDeadRegion;
    private TextureAtlas atlasSableWalk;
    private TextureAtlas atlasSableDead;
    public TextureRegion sableDeadRegion;
    private TextureAtlas atlasWolfWalk;
    private TextureAtlas atlasWolfDead;
    public TextureRegion wolfDeadRegion;
    private TextureAtlas atlasCasulaWalk;
    private TextureAtlas atlasCasulaDead;
    public TextureRegion casulaDeadRegion;
    private TextureAtlas atlasRabbitWalk;
    private TextureAtlas atlasRabbitDead;
    public TextureRegion rabbitDeadRegion;
    private TextureAtlas atlasDerebasWalk;
    private TextureAtlas atlasDerebasRun;
    private TextureAtlas atlasHunterWalk;
    private TextureAtlas atlasHunterRun;
    private TextureAtlas atlasChukchaWalk;
    private TextureAtlas atlasChukchaRun;
    private TextureAtlas atlasManWalk;
    private TextureAtlas atlasManRun;
    private TextureAtlas atlasDeermanWalk;
    public TextureAtlas atlasDuckWalk;
    public TextureRegion duckDeadRegion;
    private TextureAtlas atlasElkWalk;
    public TextureRegion elkDeadRegion;

    /**
     * Holds one inner array per type id, in add order. Index 0 is the walk atlas. Index 1 is the
     * dead atlas for animals (deer to ram) or the run atlas for people (derebas to deerman). Duck
     * and elk have only a walk atlas, so get(1) on their groups throws IndexOutOfBoundsException.
     */
    public Array<Array<TextureAtlas>> movementAtlases;
    /**
     * Scratch array replaced for each atlas in the initialization loop; once the loop ends it
     * holds the frames of the last atlas processed, the elk walk atlas.
     */
    public TextureRegion[] myFrames;
    /**
     * Runs parallel to movementAtlases: movementAnimations.get(type).get(k) is built from
     * movementAtlases.get(type).get(k), so walk is 0 and dead or run is 1.
     */
    public Array<Array<Animation>> movementAnimations;
    private TextureAtlas gribnikRunAtlas;
    private TextureAtlas gribnikWalkAtlas;
    public Animation gribnikRunAnimation;
    public Animation gribnikWalkAnimation;
    private TextureAtlas turpanWalkAtlas;
    public Animation turpanWalkAnimation;
    public TextureRegion turpanDeadRegion;
    private TextureAtlas chuchunaWalkAtlas;
    public Animation chuchunaWalkAnimation;
    // Звуки животных
    public Sound soundDeer_0;
    public Sound soundDeer_1;
    public Sound soundDeer_2;
    public Sound soundBear_0;
    public Sound soundBear_1;
    public Sound soundBear_2;
    public Sound soundSable_0;
    public Sound soundSable_1;
    public Sound soundSable_2;
    public Sound soundWolf_0;
    public Sound soundWolf_1;
    public Sound soundWolf_2;
    public Sound soundWolf_3;
    // Звуки охотника
    public Sound soundHunter_0;
    public Sound soundHunter_1;
    public Sound soundHunter_2;
    public Sound soundHunter_3;
    // Звуки чукчи
    public Sound soundChukcha_0;
    public Sound soundChukcha_1;
    public Sound soundChukcha_2;
    public Sound soundChukcha_3;
    public Sound soundChukcha_4;
    // Звуки пьяницы
    public Sound soundMan_0;
    public Sound soundMan_1;
    public Sound soundMan_2;
    public Sound soundMan_3;
    public Sound soundMan_4;
    // Звуки барана
    public Sound soundRam_0;
    public Sound soundRam_1;
    // Звуки кролика
    public Sound soundRabbit_0;
    public Sound soundRabbit_1;
    public Sound soundRabbit_2;
    // Звуки Косуля
    public Sound soundKosul_0;
    public Sound soundKosul_1;
    public Sound soundKosul_2;

    /**
     * Maps a type id to a group in unitsSounds. Only ids 0 to 11 fit, so indexing with DUCK or any
     * higher id throws ArrayIndexOutOfBoundsException.
     */
    public int[] soundIndexes;
    /**
     * Holds ten groups in add order, index 0 deer through 9 man, reached through soundIndexes
     * rather than by type id directly.
     */
    public Array<Array<Sound>> unitsSounds;
    public Array<Sound> duckSounds;
    public Array<Sound> gribnikSounds;
    public Array<Sound> elkSounds;

    /**
     * Requires every referenced asset to be loaded in Assets.assetManager, since assignResources
     * calls get for each. Fresh outer arrays are built on every call, so it can run again after
     * unload.
     */
    public void initialization(){
        // Must come first, because the grouping below reads the atlas fields this fills; a null
        // dead atlas would throw NullPointerException at the region lookups.
        assignResources();
        movementAtlases = new Array<Array<TextureAtlas>>();
        Array<TextureAtlas> atlases = new Array<TextureAtlas>();
        atlases.add(atlasDeerWalk);
        atlases.add(atlasDeerDead);
        // Animal groups are walk then dead. An empty dead atlas would make get(0) throw here.
        deerDeadRegion = atlasDeerDead.getRegions().get(0);
        movementAtlases.add(atlases);
        atlases = new Array<TextureAtlas>();
        atlases.add(atlasBearWalk);
        atlases.add(atlasBearDead);
        bearDeadRegion = atlasBearDead.getRegions().get(0);
        movementAtlases.add(atlases);
        atlases = new Array<TextureAtlas>();
        atlases.add(atlasSableWalk);
        atlases.add(atlasSableDead);
        sableDeadRegion = atlasSableDead.getRegions().get(0);
        movementAtlases.add(atlases);
        atlases = new Array<TextureAtlas>();
        atlases.add(atlasWolfWalk);
        atlases.add(atlasWolfDead);
        wolfDeadRegion = atlasWolfDead.getRegions().get(0);
        movementAtlases.add(atlases);
        atlases = new Array<TextureAtlas>();
        atlases.add(atlasCasulaWalk);
        atlases.add(atlasCasulaDead);
        casulaDeadRegion = atlasCasulaDead.getRegions().get(0);
        movementAtlases.add(atlases);
        atlases = new Array<TextureAtlas>();
        atlases.add(atlasRabbitWalk);
        atlases.add(atlasRabbitDead);
        rabbitDeadRegion = atlasRabbitDead.getRegions().get(0);
        movementAtlases.add(atlases);
        atlases = new Array<TextureAtlas>();
        atlases.add(atlasRamWalk);
        atlases.add(atlasRamDead);
        ramDeadRegion = atlasRamDead.getRegions().get(0);
        movementAtlases.add(atlases);
        atlases = new Array<TextureAtlas>();
        // People groups are walk then run, so index 1 means run for types 7 to 11.
        atlases.add(atlasDerebasWalk);
        atlases.add(atlasDerebasRun);
        movementAtlases.add(atlases);
        atlases = new Array<TextureAtlas>();
        atlases.add(atlasHunterWalk);
        atlases.add(atlasHunterRun);
        movementAtlases.add(atlases);
        atlases = new Array<TextureAtlas>();
        atlases.add(atlasChukchaWalk);
        atlases.add(atlasChukchaRun);
        movementAtlases.add(atlases);
        atlases = new Array<TextureAtlas>();
        atlases.add(atlasManWalk);
        atlases.add(atlasManRun);
        movementAtlases.add(atlases);
        atlases = new Array<TextureAtlas>();
        atlases.add(atlasDeermanWalk);
        // Deerman has no run atlas of its own and reuses the chukcha run atlas, so both run
        // animations show the same frames.
        atlases.add(atlasChukchaRun);
        movementAtlases.add(atlases);
        atlases = new Array<TextureAtlas>();
        // Duck and elk groups hold one atlas each and keep positions 12 and 13 to match DUCK and
        // ELK.
        atlases.add(atlasDuckWalk);
        movementAtlases.add(atlases);
        atlases = new Array<TextureAtlas>();
        atlases.add(atlasElkWalk);
        movementAtlases.add(atlases);
        // Нарезаем кадры в анимации для каждого типа юнитов
        setSounds();
        movementAnimations = new Array<Array<Animation>>();
        for (int i = 0; i < movementAtlases.size; i++) {
            Array<TextureAtlas> aAtlases = movementAtlases.get(i);
            Array<Animation> animations = new Array<Animation>();
            for (int j = 0; j < aAtlases.size; j++) {
                TextureAtlas atlas = aAtlases.get(j);
                // Frames keep the atlas's region order, so playback follows the order the regions
                // are listed in the atlas.
                myFrames = new TextureRegion[atlas.getRegions().size];
                for (int k = 0; k < atlas.getRegions().size; k++) {
                    myFrames[k] = atlas.getRegions().get(k);
                }
                // Every grouped animation advances one frame per 0.10 seconds; a 10-frame atlas
                // plays one full cycle in 1 second.
                Animation aAnimation = new Animation(0.10f, myFrames);
                animations.add(aAnimation);
            }
            movementAnimations.add(animations);
        }
    }

    /**
     * Builds soundIndexes and unitsSounds from the fields assignResources filled; a field that is
     * still null goes in as a null entry.
     */
    private void setSounds(){
        // Подготовка массивов звуков объектов
        // Индексы звуков для каждого типа юнитов
        soundIndexes = new int[12];
        // Types 0 to 6 map to the sound group with the same number.
        soundIndexes[Database.DEER] = 0;
        soundIndexes[Database.BEAR] = 1;
        soundIndexes[Database.SABLE] = 2;
        soundIndexes[Database.WOLF] = 3;
        soundIndexes[Database.CASULA] = 4;
        soundIndexes[Database.RABBIT] = 5;
        soundIndexes[Database.RAM] = 6;
        // Derebas points at group 9, the man group, so derebas and man draw from the same sounds.
        soundIndexes[Database.DEREBAS] = 9;
        // Hunter, chukcha and man shift down by one (8 to 7, 9 to 8, 10 to 9), since unitsSounds
        // has no separate derebas group. For example, soundIndexes[HUNTER] is 7, and
        // unitsSounds.get(7) is the hunter group.
        soundIndexes[Database.HUNTER] = 7;
        soundIndexes[Database.CHUKCHA] = 8;
        soundIndexes[Database.MAN] = 9;
        // Deerman reuses group 8, the chukcha sounds.
        soundIndexes[Database.DEERMAN] = 8;

        unitsSounds = new Array<Array<Sound>>();
        // Олень - индекс 0
        Array<Sound> sounds = new Array<Sound>();
        sounds.add(soundDeer_0);
        sounds.add(soundDeer_1);
        sounds.add(soundDeer_2);
        unitsSounds.add(sounds);
        // Медведь - индекс 1
        sounds = new Array<Sound>();
        sounds.add(soundBear_0);
        sounds.add(soundBear_1);
        sounds.add(soundBear_2);
        unitsSounds.add(sounds);
        // Соболь - индекс 2
        sounds = new Array<Sound>();
        sounds.add(soundSable_0);
        sounds.add(soundSable_1);
        sounds.add(soundSable_2);
        unitsSounds.add(sounds);
        // Волк - индекс 3
        sounds = new Array<Sound>();
        sounds.add(soundWolf_0);
        sounds.add(soundWolf_1);
        sounds.add(soundWolf_2);
        sounds.add(soundWolf_3);
        unitsSounds.add(sounds);
        // Косуля - индекс 4
        sounds = new Array<Sound>();
        // Casula sounds come from the soundKosul fields.
        sounds.add(soundKosul_0);
        sounds.add(soundKosul_1);
        sounds.add(soundKosul_2);
        unitsSounds.add(sounds);
        // Кролик - индекс 5
        sounds = new Array<Sound>();
        sounds.add(soundRabbit_0);
        sounds.add(soundRabbit_1);
        sounds.add(soundRabbit_2);
        unitsSounds.add(sounds);
        // Баран - индекс 6
        sounds = new Array<Sound>();
        // Group sizes differ, from 2 here to 5 for chukcha, so any index into a group must stay
        // below that group's size.
        sounds.add(soundRam_0);
        sounds.add(soundRam_1);
        unitsSounds.add(sounds);
        // Охотник - индекс 7
        sounds = new Array<Sound>();
        sounds.add(soundHunter_0);
        sounds.add(soundHunter_1);
        sounds.add(soundHunter_2);
        sounds.add(soundHunter_3);
        unitsSounds.add(sounds);
        // Чукча - индекс 8
        sounds = new Array<Sound>();
        sounds.add(soundChukcha_0);
        sounds.add(soundChukcha_1);
        sounds.add(soundChukcha_2);
        sounds.add(soundChukcha_3);
        sounds.add(soundChukcha_4);
        unitsSounds.add(sounds);
        // Пьяница - индекс 9
        sounds = new Array<Sound>();
        sounds.add(soundMan_0);
        sounds.add(soundMan_1);
        sounds.add(soundMan_2);
        unitsSounds.add(sounds);
    }
    /**
     * Fetches each asset from Assets.assetManager. AssetManager.get throws if the asset is not
     * loaded, so a missing asset stops initialization here.
     */
    private void assignResources(){
        atlasRamWalk = Assets.assetManager.get("animations/atlasRamWalk.pack");
        atlasRamDead = Assets.assetManager.get("animations/atlasRamDead.pack");
        atlasDeerWalk = Assets.assetManager.get("animations/deer_walk.pack");
        atlasDeerDead = Assets.assetManager.get("animations/deer_deadd.pack");
        atlasBearWalk = Assets.assetManager.get("animations/bear_walk.pack");
        atlasBearDead = Assets.assetManager.get("animations/bear_dead.pack");
        atlasSableWalk = Assets.assetManager.get("animations/sobol_walk.pack");
        atlasSableDead = Assets.assetManager.get("animations/sobol_dead.pack");
        atlasWolfWalk = Assets.assetManager.get("animations/wolf_walk.pack");
        atlasWolfDead = Assets.assetManager.get("animations/wolf_dead.pack");
        atlasCasulaWalk = Assets.assetManager.get("animations/casula_walk.pack");
        atlasCasulaDead = Assets.assetManager.get("animations/casula_dead.pack");
        atlasRabbitWalk = Assets.assetManager.get("animations/rabbit_walk.pack");
        atlasRabbitDead = Assets.assetManager.get("animations/rabbit_dead.pack");
        atlasDerebasWalk = Assets.assetManager.get("animations/derebas_walk.pack");
        atlasDerebasRun = Assets.assetManager.get("animations/derebas_run.pack");
        atlasHunterWalk = Assets.assetManager.get("animations/hunter_walk.pack");
        atlasHunterRun = Assets.assetManager.get("animations/hunter_run.pack");
        atlasChukchaWalk = Assets.assetManager.get("animations/chukcha_walk.pack");
        atlasChukchaRun = Assets.assetManager.get("animations/chukcha_run.pack");
        atlasManWalk = Assets.assetManager.get("animations/man_walk.pack");
        atlasManRun = Assets.assetManager.get("animations/man_run.pack");
        atlasDeermanWalk = Assets.assetManager.get("animations/deerman_walk.pack");

        atlasDuckWalk = Assets.assetManager.get("animations/duck_walk.pack");
        // Duck and elk dead images are single textures wrapped whole in a TextureRegion rather
        // than taken from an atlas.
        duckDeadRegion = new TextureRegion(Assets.getTexture("animations/duck_dead.png"));

        atlasElkWalk = Assets.assetManager.get("animations/atlasElkWalk.pack");
        elkDeadRegion = new TextureRegion(Assets.getTexture("animations/elk_dead.png"));
        // Грибник
        gribnikWalkAtlas = Assets.assetManager.get("animations/GribnikWalkAtlas.pack");
        gribnikRunAtlas = Assets.assetManager.get("animations/GribnikRunAtlas.pack");
        // Gribnik, turpan and chuchuna animations are built here straight from atlas regions at
        // 0.1 seconds per frame and stay outside movementAnimations.
        gribnikRunAnimation = new Animation(0.1f, gribnikRunAtlas.getRegions());
        gribnikWalkAnimation = new Animation(0.1f, gribnikWalkAtlas.getRegions());

        // Турпан
        turpanWalkAtlas = Assets.assetManager.get(Assets.turpanWalkAtlas);
        turpanDeadRegion = new TextureRegion(Assets.getTexture(Assets.turpanDeadTexture));
        turpanWalkAnimation = new Animation(0.1f, turpanWalkAtlas.getRegions());

        // Чучуна
        chuchunaWalkAtlas = Assets.assetManager.get(Assets.chuchunaWalkAtlas);
        chuchunaWalkAnimation = new Animation(0.1f, chuchunaWalkAtlas.getRegions());


        soundDeer_0 = Assets.assetManager.get("sounds/deer_0.ogg");
        soundDeer_1 = Assets.assetManager.get("sounds/deer_1.ogg");
        soundDeer_2 = Assets.assetManager.get("sounds/deer_2.ogg");
        soundBear_0 = Assets.assetManager.get("sounds/bear_0.ogg");
        soundBear_1 = Assets.assetManager.get("sounds/bear_1.ogg");
        soundBear_2 = Assets.assetManager.get("sounds/bear_2.ogg");
        soundSable_0 = Assets.assetManager.get("sounds/sobol_0.ogg");
        soundSable_1 = Assets.assetManager.get("sounds/sobol_1.ogg");
        soundSable_2 = Assets.assetManager.get("sounds/sobol_2.ogg");
        soundWolf_0 = Assets.assetManager.get("sounds/wolf_0.ogg");
        soundWolf_1 = Assets.assetManager.get("sounds/wolf_1.ogg");
        soundWolf_2 = Assets.assetManager.get("sounds/wolf_2.ogg");
        soundWolf_3 = Assets.assetManager.get("sounds/wolf_3.ogg");
        soundHunter_0 = Assets.assetManager.get("sounds/cityhunter_0.ogg");
        soundHunter_1 = Assets.assetManager.get("sounds/cityhunter_1.ogg");
        soundHunter_2 = Assets.assetManager.get("sounds/cityhunter_2.ogg");
        soundHunter_3 = Assets.assetManager.get("sounds/cityhunter_3.ogg");
        soundChukcha_0 = Assets.assetManager.get("sounds/chukcha_0.ogg");
        soundChukcha_1 = Assets.assetManager.get("sounds/chukcha_1.ogg");
        soundChukcha_2 = Assets.assetManager.get("sounds/chukcha_2.ogg");
        soundChukcha_3 = Assets.assetManager.get("sounds/chukcha_3.ogg");
        soundChukcha_4 = Assets.assetManager.get("sounds/chukcha_4.ogg");
        soundMan_0 = Assets.assetManager.get("sounds/alc_0.ogg");
        soundMan_1 = Assets.assetManager.get("sounds/alc_1.ogg");
        soundMan_2 = Assets.assetManager.get("sounds/alc_2.ogg");
        soundRam_0 = Assets.assetManager.get(Assets.SoundRam_0);
        soundRam_1 = Assets.assetManager.get(Assets.SoundRam_1);
        soundRabbit_0 = Assets.assetManager.get(Assets.SoundRabbit_0);
        soundRabbit_1 = Assets.assetManager.get(Assets.SoundRabbit_1);
        soundRabbit_2 = Assets.assetManager.get(Assets.SoundRabbit_2);
        soundKosul_0 = Assets.assetManager.get(Assets.SoundKosul_0);
        soundKosul_1 = Assets.assetManager.get(Assets.SoundKosul_1);
        soundKosul_2 = Assets.assetManager.get(Assets.SoundKosul_2);

        // Creates one Sound per path in Assets.duckSounds, in the same order; an empty path array
        // leaves duckSounds empty.
        duckSounds = new Array<Sound>();
        for (int i = 0; i < Assets.duckSounds.length; i++) {
            Sound tmpSound = Assets.assetManager.get(Assets.duckSounds[i]);
            duckSounds.add(tmpSound);
        }
        gribnikSounds = new Array<Sound>();
        // Builds gribnik sounds the same way, one per path in Assets.gribnikSounds.
        for (int i = 0; i < Assets.gribnikSounds.length; i++) {
            Sound tmpSound = Assets.assetManager.get(Assets.gribnikSounds[i]);
            gribnikSounds.add(tmpSound);
        }

        // Elk gets exactly two sounds, from two named Assets paths.
        elkSounds = new Array<Sound>();
        Sound tmpSound = Assets.assetManager.get(Assets.elkSound1);
        elkSounds.add(tmpSound);
        tmpSound = Assets.assetManager.get(Assets.elkSound2);
        elkSounds.add(tmpSound);

    }
    /**
     * Empties each inner array and then the outer one, so a caller still holding an inner group
     * sees it empty afterwards. Throws NullPointerException if initialization has not run, since
     * the outer arrays would be null. The Sound, atlas and Animation objects themselves are not
     * disposed.
     */
    private void clearArrays(){
        for (int i = 0; i < movementAnimations.size; i++) {
            Array<Animation> aAnimations = movementAnimations.get(i);
            aAnimations.clear();
        }
        movementAnimations.clear();
        for (int i = 0; i < movementAtlases.size; i++) {
            Array<TextureAtlas> atlases = movementAtlases.get(i);
            atlases.clear();
        }
        movementAtlases.clear();
        for (int i = 0; i < unitsSounds.size; i++) {
            Array<Sound> aSounds = unitsSounds.get(i);
            aSounds.clear();
        }
        unitsSounds.clear();
    }

    /**
     * Call only after initialization. It clears the grouped arrays and nulls the atlas and
     * per-unit sound fields, so this object stops referencing them; nothing here disposes the
     * assets, which stay with Assets.assetManager.
     */
    public void unload(){
        Gdx.app.log("Rapid Fire","database unload");
        clearArrays();
        atlasRamWalk = null;
        atlasRamDead = null;
        atlasDeerWalk = null;
        atlasDeerDead = null;
        atlasBearWalk = null;
        atlasBearDead = null;
        atlasSableWalk = null;
        atlasSableDead = null;
        atlasWolfWalk = null;
        atlasWolfDead = null;
        atlasCasulaWalk = null;
        atlasCasulaDead = null;
        atlasRabbitWalk = null;
        atlasRabbitDead = null;
        atlasDerebasWalk = null;
        atlasDerebasRun = null;
        atlasHunterWalk = null;
        atlasHunterRun = null;
        atlasChukchaWalk = null;
        atlasChukchaRun = null;
        atlasManWalk = null;
        atlasManRun = null;
        atlasDeermanWalk = null;
        soundDeer_0 = null;
        soundDeer_1 = null;
        soundDeer_2 = null;
        soundBear_0 = null;
        soundBear_1 = null;
        soundBear_2 = null;
        soundSable_0 = null;
        soundSable_1 = null;
        soundSable_2 = null;
        soundWolf_0 = null;
        soundWolf_1 = null;
        soundWolf_2 = null;
        soundWolf_3 = null;
        soundHunter_0 = null;
        soundHunter_1 = null;
        soundHunter_2 = null;
        soundHunter_3 = null;
        soundChukcha_0 = null;
        soundChukcha_1 = null;
        soundChukcha_2 = null;
        soundChukcha_3 = null;
        soundChukcha_4 = null;
        soundMan_0 = null;
        soundMan_1 = null;
        soundMan_2 = null;
        soundMan_3 = null;
        soundMan_4 = null;
        soundRam_0 = null;
        soundRam_1 = null;
        soundRabbit_0 = null;
        soundRabbit_1 = null;
        soundRabbit_2 = null;
        soundKosul_0 = null;
        soundKosul_1 = null;
        soundKosul_2 = null;
    }
}
