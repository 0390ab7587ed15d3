/*
 * Reads key/value settings from a properties asset into an in-memory table and looks them up with
 * fallbacks, and also stores ints and strings in a private SharedPreferences file. getConfigString
 * first calls reloadConfig(false), so the asset is parsed lazily on the first lookup and reused
 * after that. A lookup checks the public stringValues overrides first, then the map for
 * selectedConfigId or id 1, then every loaded map, and finally the caller's default. The save and
 * load helpers share one cached SharedPreferences handle, created on first use from AdController's
 * activity.
 */
package com.ads.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.ads.sdk.core.AdLog;
import com.ads.sdk.common.core.model.AdConfig;
import com.ads.core.AdController;
import com.obveVio.AdManager;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

/**
 * 广告配置表中的广告配置信息读取器
 */
public class AdInfoStore
{
	/**
	 * Used only when it is above 0 and configMaps holds that id; otherwise lookups read id 1,
	 * which is the only id that reloadConfig fills.
	 */
	public static int selectedConfigId = -1;
	public static boolean enabled = false;
	
	private static SharedPreferences prefs = null;
	
	/**
	 * Returns the trimmed override from stringValues if there is one, otherwise the table value,
	 * with an empty string treated as missing. For example, if the asset has "k=" then map 1
	 * yields "", the scan finds the same "" again, and dft is returned. Any exception is logged
	 * and the value assigned so far is returned, which is dft unless the override was already
	 * read.
	 */
	public static String getConfigString(String key, String dft)
	{
		String value = dft;
		
		try
		{
			// Loads only while the table is empty. If the asset cannot be opened, the table stays
			// empty, so every lookup retries the load and shows the error dialog again.
			reloadConfig(false);
			
			if(AdInfoStore.stringValues != null && AdInfoStore.stringValues.containsKey(key))
				value = AdInfoStore.stringValues.get(key).trim();
			else
			{
				int fromId = 1;
				
				if(selectedConfigId > 0 && configMaps.containsKey(selectedConfigId))
					fromId = selectedConfigId;
				
				if(!configMaps.containsKey(fromId))
					fromId = 1;
				
				HashMap<String, String> map = configMaps.get(fromId);
				
				String found = "";
				
				if(map != null && map.containsKey(key))
					found = map.get(key);
				
				AdLog.debug(key + " 从 " + fromId + " 获取到值为：" + found);
				
				// An empty value counts as "not found", so every map is searched before falling
				// back to dft.
				if("".equals(found))
				{
					fromId = -1;
					
					// HashMap order is undefined, so the first map found that holds the key wins.
					// If no map holds it, fromId ends as the last id visited.
					for(int id : configMaps.keySet())
					{
						fromId = id;
						map = configMaps.get(id);
						
						if(map != null && map.containsKey(key))
						{
							found = map.get(key);
							break;
						}
					}
					
					AdLog.debug(key + " 从 " + fromId + " 从新获取到值为：" + found);
				}
				
				if("".equals(found))
					found = dft;
					
				AdLog.debug(key + " 最终为 " + found);
				
				value = found;
			}
		}
		catch(Exception e)
		{
			AdLog.logError(e);
		}
		
		return value;
	}
	
	/**
	 * Maps a config id to its key/value table. Within this class only id 1 is ever put, by
	 * reloadConfig.
	 */
	private static HashMap<Integer, HashMap<String, String>> configMaps = new HashMap<Integer, HashMap<String, String>>();
	/**
	 * Takes priority over configMaps. Keys must match exactly, and values are trimmed when read.
	 */
	public static HashMap<String, String> stringValues = new HashMap<String, String>();
	
	/**
	 * When isReload is true, the table is cleared and the asset is parsed again; when false, it is
	 * parsed only if the table is empty. Keys and values are trimmed before storing. If the asset
	 * has no properties, nothing is stored and the next call tries again.
	 */
	public static void reloadConfig(boolean isReload)
	{
		if(isReload && configMaps != null)
			configMaps.clear();
		
		if(configMaps == null || configMaps.size() <= 0)
		{
			try(InputStream is = AdController.getActivity().getAssets().open(AdConfig.AdConfigKeys.CONFIG_FILE)){
				
				Properties pp = new Properties();
	
				pp.load(is);
				
				Enumeration<?> ks = pp.propertyNames();
				
				if(ks != null && ks.hasMoreElements())
				{
					HashMap<String, String> valueMap = new HashMap<String, String>();
					
					while(ks.hasMoreElements())
					{
						try{
							String key = ks.nextElement().toString();
							
							String value = pp.getProperty(key, "");
							
							valueMap.put(key.trim(), value.trim());
							
							AdLog.debug("cha.chg:" + key + " = " + value);
						}
						catch(Exception e)
						{
							AdLog.logError(e);
						}
					}
					
					configMaps.put(1, valueMap);
				}
			}
			catch(Exception e)
			{
				AdLog.logError(e);
				AdManager.showListDialog(AdConfig.AdConfigKeys.CONFIG_FILE+" 文件不存在，请检查");
			}
		}
	}
	
	/**
	 * Opens the private "ad_info_file" preferences on first use and caches the handle, so the
	 * first call needs AdController.getActivity() to return an activity.
	 */
	private static SharedPreferences getPrefs()
	{
		if(prefs == null)
			prefs = AdController.getActivity().getSharedPreferences("ad_info_file", Context.MODE_PRIVATE);
		
		return prefs;
	}
	
	/**
	 * commit() writes synchronously, so the value is on disk when this returns.
	 */
	public static void saveInt(String key, int value)
	{
		prefs = getPrefs();
		
		if(prefs != null)
		{
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(key, value);		
			editor.commit();	
		}
	}
	
	/**
	 * Returns dftVal when the key has never been saved.
	 */
	public static int loadInt(String key, int dftVal)
	{
		int val = dftVal;		prefs = getPrefs();
		
		if(prefs != null)
		{
			val = prefs.getInt(key, dftVal);	
		}
		
		return val;
	}	
	
	public static void saveString(String key, String value)
	{
		prefs = getPrefs();
		
		if(prefs != null)
		{
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, value);		
			editor.commit();	
		}
	}
	
	/**
	 * Returns dftVal when the key is absent; values are returned exactly as saved by saveString.
	 */
	public static String loadString(String key, String dftVal)
	{
		String val = dftVal;
		prefs = getPrefs();
		
		if(prefs != null)
		{
			val = prefs.getString(key, dftVal);	
		}
		
		return val;
	}
}
