/*
 * Tests shapes for overlap, mostly by forwarding to libGDX Intersector. The two collidesWith
 * methods walk an obstacle array, pick the obstacle's circle or bounds by its kind, and return
 * true at the first overlap. Obstacles of any other kind are passed over. polygonOverlapsCircle
 * tests each edge of the transformed polygon as a segment against the circle.
 */
package com.dradetix.evade.engine.util;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.dradetix.evade.world.shape.Obstacle;
import com.dradetix.evade.world.shape.ObstacleKinds.Kind;

public class Collisions {
	
	/**
	 * This and circleOverlapsRect make the same Intersector call and differ only in argument order
	 * for callers.
	 */
	private static boolean rectOverlapsCircle( Rectangle rectangle, Circle circle ) {
		return Intersector.overlaps(circle, rectangle);
	}
	
	private static boolean circleOverlapsRect( Circle circle, Rectangle rectangle){
		return Intersector.overlaps(circle, rectangle);
	}
	
	private static boolean rectOverlapsRect( Rectangle rectangle, Rectangle obstacle){
		return Intersector.overlaps(rectangle, obstacle);
	}
	
	private static boolean circleOverlapsCircle( Circle a, Circle b){
		return Intersector.overlaps(a, b);
	}

	/**
	 * check for collisions between a circle and an array of obstacles
	 * 
	 * @param circle
	 * @param obstacles
	 * @return
	 */
	public static boolean collidesWithCircle(Circle circle, Array<Obstacle> obstacles){
		// Starts false, so an empty array, or one holding no CIRCLE or RECTANGLE obstacle, yields
		// false.
		boolean result=false;
		
		for(Obstacle obs:obstacles){
			// CIRCLE obstacles are tested through obs.circle and RECTANGLE ones through
			// obs.bounds; the other field is not read.
			if(obs.kind==Kind.CIRCLE){
				result=circleOverlapsCircle(circle, obs.circle);
				if(result)
					return true;
			}
			
			if(obs.kind==Kind.RECTANGLE){
				result=circleOverlapsRect(circle, obs.bounds);
				if(result)
					return true;
			}
		}
		
		// Only reached when no obstacle overlapped, so this is false.
		return result;
	}
	
	/**
	 * check for collisions between a rect and an array of obstacles
	 * 
	 * @param rect
	 * @param obstacles
	 * @return
	 */
	public static boolean collidesWithRect(Rectangle rect, Array<Obstacle> obstacles){
		// Same dispatch as collidesWithCircle, with the rectangle as the query shape.
		boolean result=false;
		
		for(Obstacle obs:obstacles){
			if(obs.kind==Kind.CIRCLE){
				result=rectOverlapsCircle(rect, obs.circle);
				if(result)
					return true;
			}
			
			if(obs.kind==Kind.RECTANGLE){
				result=rectOverlapsRect(rect, obs.bounds);
				if(result)
					return true;
			}
		}
		
		return result;
	}
	
	public static boolean polygonOverlapsCircle(Polygon polygon, Circle circle){
		boolean result = false;
		// Flat x,y pairs in world space after the polygon's position, rotation and scale, which is
		// why the loop steps by 2.
		float[] vertices = polygon.getTransformedVertices();
		Vector2 center = new Vector2(circle.x, circle.y);
		// intersectSegmentCircle takes the squared radius, so it is computed once outside the
		// loop.
		float squareRadius = circle.radius * circle.radius;
		
		for (int i = 0; i < vertices.length; i += 2){
			// The first pass closes the outline by joining the last vertex to the first; with
			// three vertices (six floats) the edges tested are v2-v0, v0-v1 and v1-v2.
			if (i == 0){
				result = Intersector.intersectSegmentCircle(new Vector2(vertices[vertices.length - 2], vertices[vertices.length - 1]), new Vector2(vertices[i], vertices[i + 1]), center, squareRadius);
				
				if (result) {
					return result;
				}
			}else{
				result = Intersector.intersectSegmentCircle(new Vector2(vertices[i - 2], vertices[i - 1]), new Vector2(vertices[i], vertices[i + 1]), center, squareRadius);
				
				if (result) {
					return result;
				}
			}	
		}
		
		return result;
	}
}
