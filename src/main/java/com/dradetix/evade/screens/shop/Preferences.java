/*
 * Static shop store that reads and writes coins, perk levels, bonus stocks and flags in
 * GameConfig.prefs, keyed by integer ids turned into text, and keeps the loaded values in public
 * static fields. Every write flushes at once. perkIds and bonusIds must be filled before
 * loadPerkLevels or loadBonusStocks run, and GameConfig.prefs must exist when the class loads,
 * because prefsCache reads it then.
 */
package com.dradetix.evade.screens.shop;

import com.dradetix.evade.GameConfig;

import java.util.Map;

public class Preferences {
	
	
	public static float lightLevel,moveSpeedLevel,bonusDurationLevel,cooldownLevel,sizeLevel;
	public static int lightBoostStock,invulnerabilityStock,shrinkStock,levelBoostStock;
	public static int[] bonusIds;
	public static int[] perkIds;
	public static int[] skinIds;
	public static final int MAX_COUNT = 20;
	public static float skinLightBonus=0;
	public static float skinSpeedBonus=0;
	public static int nextItemId = 0;

	 /**
	  * Snapshot of all stored entries taken at class load; only hasKey refreshes it, so any other
	  * reader may see stale entries.
	  */
	 public static Map<String,?> prefsCache = GameConfig.prefs.get();
	
	 /**
	  * A missing coin entry reads as 0, the libGDX Preferences default.
	  */
	 public static int getCoins(){
		 return GameConfig.prefs.getInteger("coinsValue");
	 }
	 
	 public static void setCoins(int coins){
		 GameConfig.prefs.putInteger("coinsValue", coins);
		 GameConfig.prefs.flush();
	 }
	 /**
	  * Int keys become their decimal text, so id 7 is stored under "7", the same name saveBoolean
	  * and loadInt use.
	  */
	 public static void saveInt(int key, int value) {
		 GameConfig.prefs.putInteger(String.valueOf(key),value);
		 GameConfig.prefs.flush();
	    }
	 public static void saveBoolean(int key, boolean value) {
			 GameConfig.prefs.putBoolean(String.valueOf(key),value);
			 GameConfig.prefs.flush();
		    }

	    public static int loadInt(int key){ 
	    	return GameConfig.prefs.getInteger(String.valueOf(key));
	    }
	    public static boolean loadBoolean(int key){
	    	return GameConfig.prefs.getBoolean(String.valueOf(key));
	    }
	    public static String loadString(String key){
	    	return GameConfig.prefs.getString(key);
	    }

	    public static boolean isSupported(){
	 	   return true;
	    }
	 
	    public static boolean hasKey(String key){
	 	   prefsCache = GameConfig.prefs.get(); //update the cache with the most recent state.
	 	   return prefsCache.containsKey(key);
	    }
	    
	    /**
	     * Reads five levels in a fixed order, from perkIds[0] for light to perkIds[4] for size,
	     * and widens the int values to float; perkIds needs at least five entries.
	     */
	    public static void loadPerkLevels(){
	    	lightLevel= GameConfig.prefs.getInteger(String.valueOf(perkIds[0]));
	    	moveSpeedLevel= GameConfig.prefs.getInteger(String.valueOf(perkIds[1]));
	    	bonusDurationLevel= GameConfig.prefs.getInteger(String.valueOf(perkIds[2]));
	    	cooldownLevel= GameConfig.prefs.getInteger(String.valueOf(perkIds[3]));
	    	sizeLevel= GameConfig.prefs.getInteger(String.valueOf(perkIds[4]));
	    }
	    
	    /**
	     * Stock slots map by index: bonusIds[0] is level boost, [1] invulnerability, [2] shrink
	     * and [3] light boost, so bonusIds needs at least four entries.
	     */
	    public static void loadBonusStocks(){
	    	levelBoostStock=GameConfig.prefs.getInteger(String.valueOf(bonusIds[0]));
	    	invulnerabilityStock=GameConfig.prefs.getInteger(String.valueOf(bonusIds[1]));
	    	shrinkStock=GameConfig.prefs.getInteger(String.valueOf(bonusIds[2]));
	    	lightBoostStock=GameConfig.prefs.getInteger(String.valueOf(bonusIds[3]));
	    }
	    //////////////apply skin bonuses
	    public static void applySkin(){		    	
	    	String input=GameConfig.prefs.getString("CurrentSkin");	
	    	// a skin's figures replace those of the skin before
	    	skinLightBonus=0;
	    	skinSpeedBonus=0;
	    		// A name that matches no branch leaves both bonuses at zero; for example, sk4.p
	    		// gives 0.4 light and 0.2 speed.
	    		if(input.equals("")){
	    			skinLightBonus=0;
	    			skinSpeedBonus=0;
	    		}
	    		else if(input.equals("sk10.p")){
	    			skinLightBonus=0.1f;
	    		}
	    		else if(input.equals("sk9.p")){
	    			skinSpeedBonus=0.1f;
	    		}
	    		else if(input.equals("sk3.p")){
	    			skinLightBonus=0.2f;
	    		}
	    		else if(input.equals("sk13.p")){
	    			skinLightBonus=0.1f;
	    			skinSpeedBonus=0.1f;
	    		}
	    		else if(input.equals("sk12.p")){
	    			skinLightBonus=0.3f;
	    		}
	    		else if(input.equals("sk14.p")){
	    			skinSpeedBonus=0.2f;
	    		}
	    		else if(input.equals("sk4.p")){
	    			skinLightBonus=0.4f;
	    			skinSpeedBonus=0.2f;
	    		}
	    		else if(input.equals("sk6.p")){
	    			skinLightBonus=0.4f;
	    			skinSpeedBonus=0.3f;
	    		}
	    		else if(input.equals("sk11.p")){
	    			skinSpeedBonus=0.4f;
	    		}
	    		else if(input.equals("sk1.p")){
	    			skinLightBonus=0.7f;
	    			skinSpeedBonus=0.4f;
	    		}
	    		else if(input.equals("sk2.p")){
	    			skinLightBonus=1f;
	    			skinSpeedBonus=0.4f;
	    		}
	    		else if(input.equals("sk7.p")){
	    			skinLightBonus=0.7f;
	    			skinSpeedBonus=0.8f;
	    		}
	    		else if(input.equals("sk8.p")){
	    			skinLightBonus=1f;
	    			skinSpeedBonus=0.6f;
	    		}
	    		else if(input.equals("sk5.p")){
	    			skinLightBonus=2f;
	    			skinSpeedBonus=1f;
	    		}
	    }
	    
	    /**
	     * Adds to the stored total in one read and write, so a negative amount subtracts: 50
	     * stored plus 20 gives 70.
	     */
	    public static void addCoins(int coins){
	 	   GameConfig.prefs.putInteger("coinsValue", GameConfig.prefs.getInteger("coinsValue")+coins);
	 	   GameConfig.prefs.flush();
	    }
 
}
