package com.dradetix.evade.screens.shop;

import com.dradetix.evade.GameConfig;

import java.util.Map;

public class Preferences {
	
	
	public static float coinStatA,coinStatB,coinStatC,coinStatD,coinStatE;
	public static int stockFour,stockTwo,stockThree,stockOne;
	public static int[] keyIdsB;
	public static int[] keyIdsA;
	public static int[] skinIds;
	public static final int MAX_COUNT = 20;
	public static float skinScaleA=0;
	public static float skinScaleB=0;
	public static int pendingCount = 0;

	 public static Map<String,?> prefsCache = GameConfig.prefs.get();
	
	 public static int getCoins(){
		 return GameConfig.prefs.getInteger("coinsValue");
	 }
	 
	 public static void setCoins(int coins){
		 GameConfig.prefs.putInteger("coinsValue", coins);
		 GameConfig.prefs.flush();
	 }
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
	    
	    public static void loadStatsA(){
	    	coinStatA= GameConfig.prefs.getInteger(String.valueOf(keyIdsA[0]));
	    	coinStatB= GameConfig.prefs.getInteger(String.valueOf(keyIdsA[1]));
	    	coinStatC= GameConfig.prefs.getInteger(String.valueOf(keyIdsA[2]));
	    	coinStatD= GameConfig.prefs.getInteger(String.valueOf(keyIdsA[3]));
	    	coinStatE= GameConfig.prefs.getInteger(String.valueOf(keyIdsA[4]));
	    }
	    
	    public static void loadStatsB(){
	    	stockOne=GameConfig.prefs.getInteger(String.valueOf(keyIdsB[0]));
	    	stockTwo=GameConfig.prefs.getInteger(String.valueOf(keyIdsB[1]));
	    	stockThree=GameConfig.prefs.getInteger(String.valueOf(keyIdsB[2]));
	    	stockFour=GameConfig.prefs.getInteger(String.valueOf(keyIdsB[3]));
	    }
	    //////////////apply skin bonuses
	    public static void applySkin(){		    	
	    	String input=GameConfig.prefs.getString("CurrentSkin");	
	    	// a skin's figures replace those of the skin before
	    	skinScaleA=0;
	    	skinScaleB=0;
	    		if(input.equals("")){
	    			skinScaleA=0;
	    			skinScaleB=0;
	    		}
	    		else if(input.equals("sk10.p")){
	    			skinScaleA=0.1f;
	    		}
	    		else if(input.equals("sk9.p")){
	    			skinScaleB=0.1f;
	    		}
	    		else if(input.equals("sk3.p")){
	    			skinScaleA=0.2f;
	    		}
	    		else if(input.equals("sk13.p")){
	    			skinScaleA=0.1f;
	    			skinScaleB=0.1f;
	    		}
	    		else if(input.equals("sk12.p")){
	    			skinScaleA=0.3f;
	    		}
	    		else if(input.equals("sk14.p")){
	    			skinScaleB=0.2f;
	    		}
	    		else if(input.equals("sk4.p")){
	    			skinScaleA=0.4f;
	    			skinScaleB=0.2f;
	    		}
	    		else if(input.equals("sk6.p")){
	    			skinScaleA=0.4f;
	    			skinScaleB=0.3f;
	    		}
	    		else if(input.equals("sk11.p")){
	    			skinScaleB=0.4f;
	    		}
	    		else if(input.equals("sk1.p")){
	    			skinScaleA=0.7f;
	    			skinScaleB=0.4f;
	    		}
	    		else if(input.equals("sk2.p")){
	    			skinScaleA=1f;
	    			skinScaleB=0.4f;
	    		}
	    		else if(input.equals("sk7.p")){
	    			skinScaleA=0.7f;
	    			skinScaleB=0.8f;
	    		}
	    		else if(input.equals("sk8.p")){
	    			skinScaleA=1f;
	    			skinScaleB=0.6f;
	    		}
	    		else if(input.equals("sk5.p")){
	    			skinScaleA=2f;
	    			skinScaleB=1f;
	    		}
	    }
	    
	    public static void addCoins(int coins){
	 	   GameConfig.prefs.putInteger("coinsValue", GameConfig.prefs.getInteger("coinsValue")+coins);
	 	   GameConfig.prefs.flush();
	    }
 
}
