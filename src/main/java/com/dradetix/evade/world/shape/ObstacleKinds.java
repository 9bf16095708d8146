/*
 * Tags that the obstacle subclasses set in their constructors, such as CIRCLE for Ball.
 */
package com.dradetix.evade.world.shape;

public class ObstacleKinds
{

    public enum Kind
    {
        CIRCLE, RECTANGLE, TUNNEL_SEGMENT, TUNNEL
    }



}
