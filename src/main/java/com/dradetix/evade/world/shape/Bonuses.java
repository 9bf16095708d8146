/*
 * Holds the three bonus kinds; Bonus draws one uniformly by ordinal.
 */
package com.dradetix.evade.world.shape;

public class Bonuses
{
    public enum BonusType
    {
        randomBonus, coinBonus, healbonus
    }

}
