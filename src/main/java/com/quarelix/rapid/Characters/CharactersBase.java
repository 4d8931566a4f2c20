package com.quarelix.rapid.Characters;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.quarelix.rapid.levels.Chance;
import com.quarelix.rapid.levels.Level;

/**
 * Picks which character to spawn from the current level's chance table.
 */
public class CharactersBase
{

    Level currentLevel;

    public CharactersBase(Level currentLevel){

        this.currentLevel = currentLevel;

    }

    public  CharacterActor getRandomCharacter()
    {
        CharacterActor resultCharacter = null;

        Array<Chance> Chances = currentLevel.getChances();


        // The roll is 0..9999 inclusive, so marks are on a 10000 scale and each chance owns low <=
        // n < high.
        int _randomNumber = MathUtils.random(0,9999);

        // When ranges overlap, the first matching chance wins.
        for (int i = 0; i < Chances.size; i++){

            int l_mark = Chances.get(i).getLowMark();
            int h_mark = Chances.get(i).getHightMark();
            int type   = Chances.get(i).getType();

            if (_randomNumber >= l_mark && _randomNumber < h_mark){

                // These type codes must stay in step with checkCharacterIsAnimal and
                // checkAnimalType.
                switch (type){
                    case 0:
                        resultCharacter = new DeerChar();
                        break;

                    case 1:
                        resultCharacter = new BearChar();
                        break;

                    case 2:
                        resultCharacter = new SableChar();
                        break;

                    case 3:
                        resultCharacter = new WolfChar();
                        break;

                    case 4:
                        resultCharacter = new CasulaChar();
                        break;

                    case 5:
                        resultCharacter = new RabbitChar();
                        break;

                    case 6:
                        resultCharacter = new RamChar();
                        break;

                    case 7:
                        resultCharacter = new DerebasChar();
                        break;

                    case 8:
                        resultCharacter = new HunterChar();
                        break;

                    case 9:
                        resultCharacter = new ChukchaChar();
                        break;

                    case 10:
                        resultCharacter = new ManChar();
                        break;

                    case 11:
                        resultCharacter = new DeermanChar();
                        break;

                    case 12:
                        resultCharacter = new DuckChar();
                        break;

                    case 13:
                        resultCharacter = new ElkChar();
                        break;

                    case 14:
                        resultCharacter = new GribnikChar();
                        break;

                    case 15:
                        resultCharacter = new TurpanChar();
                        break;

                    case 16:
                        resultCharacter = new ChuchunaChar();
                        break;

                // An unknown type returns null without trying later chances.
                default: break;
                }

                return resultCharacter;

            }
        }

        // Null when no range covers the roll, for example when the marks stop short of 10000.
        return resultCharacter;
    }

    /**
     * Animal codes are those at most 6 (negatives included), plus 12, 13 and 15.
     */
    public static boolean checkCharacterIsAnimal(int type){

        boolean rezult = false;

        if (type <= 6 || type == 12 || type == 15 || type == 13) rezult = true;

        return rezult;

    }

    /**
     * Maps animal classes back to their spawn codes. Any other character yields 0, the same as
     * DeerChar.
     */
    public static int checkAnimalType(CharacterActor character){

        int rezult = 0;

        if (character instanceof DeerChar){
            rezult = 0;
        }
        else
            if (character instanceof BearChar){
                rezult = 1;
            }
            else
                if (character instanceof SableChar){
                    rezult = 2;
                }
                else
                    if (character instanceof WolfChar){
                        rezult = 3;
                    }
                    else
                        if (character instanceof CasulaChar){
                            rezult = 4;
                        }
                        else
                            if (character instanceof RabbitChar){
                                rezult = 5;
                            }
                            else
                                if (character instanceof RamChar){
                                    rezult = 6;
                                }
                                else
                                if (character instanceof DuckChar){
                                    rezult = 12;
                                }
                                else
                                    if (character instanceof ElkChar){
                                        rezult = 13;
                                    }
                                    else
                                        if (character instanceof TurpanChar){
                                            rezult = 15;
                                        }
        return rezult;
    }

}
