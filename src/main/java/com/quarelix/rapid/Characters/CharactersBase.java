/*
 * Spawns characters for the current level by weighted chance, and maps types and instances to the
 * Database type constants. getRandomCharacter rolls a number from 0 to 9999 and walks the level's
 * Chance list, building the character whose [low, high) range holds the roll. The two static
 * helpers classify a type constant or a live instance as an animal type.
 */
package com.quarelix.rapid.Characters;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.quarelix.rapid.Database;
import com.quarelix.rapid.RapidFire;
import com.quarelix.rapid.levels.Chance;
import com.quarelix.rapid.levels.Level;

public class CharactersBase
{

    Level currentLevel;

    public CharactersBase(Level currentLevel){

        this.currentLevel = currentLevel;

    }

    /**
     * Returns null when no range holds the roll or the matching type has no case below.
     */
    public  CharacterActor getRandomCharacter()
    {
        CharacterActor resultCharacter = null;

        Array<Chance> Chances = currentLevel.getChances();


        // Inclusive range, so a level's ranges must cover 0 to 10000 with an exclusive upper mark
        // to always produce a character.
        int _randomNumber = MathUtils.random(0,9999);

        for (int i = 0; i < Chances.size; i++){

            int l_mark = Chances.get(i).getLowMark();
            int h_mark = Chances.get(i).getHighMark();
            int type   = Chances.get(i).getType();

            // Low mark inclusive, high mark exclusive: with ranges [0,6000) deer and [6000,10000)
            // bear, a roll of 7234 gives a bear. If ranges overlap, the first one in the list
            // wins.
            if (_randomNumber >= l_mark && _randomNumber < h_mark){

                switch (type){
                    case Database.DEER:
                        resultCharacter = new DeerChar();
                        break;

                    case Database.BEAR:
                        resultCharacter = new BearChar();
                        break;

                    case Database.SABLE:
                        resultCharacter = new SableChar();
                        break;

                    case Database.WOLF:
                        resultCharacter = new WolfChar();
                        break;

                    case Database.CASULA:
                        resultCharacter = new CasulaChar();
                        break;

                    case Database.RABBIT:
                        resultCharacter = new RabbitChar();
                        break;

                    case Database.RAM:
                        resultCharacter = new RamChar();
                        break;

                    case Database.DEREBAS:
                        resultCharacter = new DerebasChar();
                        break;

                    case Database.HUNTER:
                        resultCharacter = new HunterChar();
                        break;

                    case Database.CHUKCHA:
                        resultCharacter = new ChukchaChar();
                        break;

                    case Database.MAN:
                        resultCharacter = new ManChar();
                        break;

                    case Database.DEERMAN:
                        resultCharacter = new DeermanChar();
                        break;

                    case Database.DUCK:
                        resultCharacter = new DuckChar();
                        break;

                    case Database.ELK:
                        resultCharacter = new ElkChar();
                        break;

                    case Database.GRIBNIK:
                        resultCharacter = new GribnikChar();
                        break;

                    case Database.TURPAN:
                        resultCharacter = new TurpanChar();
                        break;

                    case Database.CHUCHUNA:
                        resultCharacter = new ChuchunaChar();
                        break;

                default: break;
                }

                // Returns on the first matching range, so later Chances are never checked.
                return resultCharacter;

            }
        }

        return resultCharacter;
    }

    /**
     * True for every type up to RapidFire.LAST_ANIMAL_INDEX, and also for DUCK, TURPAN and ELK,
     * which are listed on their own.
     */
    public static boolean checkCharacterIsAnimal(int type){

        boolean rezult = false;

        if (type <= RapidFire.LAST_ANIMAL_INDEX || type == Database.DUCK || type == Database.TURPAN || type == Database.ELK) rezult = true;

        return rezult;

    }

    /**
     * Checks instanceof in turn; any other class, including the non-animal characters, falls
     * through to the DEER default.
     */
    public static int checkAnimalType(CharacterActor character){

        int rezult = Database.DEER;

        if (character instanceof DeerChar){
            rezult = Database.DEER;
        }
        else
            if (character instanceof BearChar){
                rezult = Database.BEAR;
            }
            else
                if (character instanceof SableChar){
                    rezult = Database.SABLE;
                }
                else
                    if (character instanceof WolfChar){
                        rezult = Database.WOLF;
                    }
                    else
                        if (character instanceof CasulaChar){
                            rezult = Database.CASULA;
                        }
                        else
                            if (character instanceof RabbitChar){
                                rezult = Database.RABBIT;
                            }
                            else
                                if (character instanceof RamChar){
                                    rezult = Database.RAM;
                                }
                                else
                                if (character instanceof DuckChar){
                                    rezult = Database.DUCK;
                                }
                                else
                                    if (character instanceof ElkChar){
                                        rezult = Database.ELK;
                                    }
                                    else
                                        if (character instanceof TurpanChar){
                                            rezult = Database.TURPAN;
                                        }
        return rezult;
    }

}
