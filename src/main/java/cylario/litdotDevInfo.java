/*
 * Static bridge between the cocos2d-x native game and Android, all routed through
 * AppActivity.instance, which must be set before any call. The native side calls plain getters for
 * language, channel ids, device, network and version data. Other calls post UI work (web dialog,
 * browser, store, Facebook, photo picker) with runOnUiThread. Results go back to native code
 * through the native methods, posted with runOnGLThread. Google Play billing uses the shared
 * mHelper: getGoodsFromGoogle must create it before paylittledotnow can buy. Unconsumed and new
 * purchases are consumed through mConsumeFinishedListener, which sends the receipt to native code.
 */
package cylario;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.firebase.iid.FirebaseInstanceId;

import googlepay.IabHelper;
import googlepay.IabHelper.OnConsumeFinishedListener;
import googlepay.IabHelper.QueryInventoryFinishedListener;
import googlepay.IabResult;
import googlepay.Inventory;
import googlepay.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.WebViewDialog;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class litdotDevInfo {

	public static int getLitDotLan() {
        String curLanguage = Locale.getDefault().toString();
        // Only the exact locale string "zh_CN" yields 0. "zh_TW", "zh" or "en_US" all yield 1.
        if ( curLanguage.equals("zh_CN") ) {
            return 0;
        } else {
            return 1;
        }
    }
	public static void loadldCPID(Context mContext){
		try {
			ApplicationInfo appInfo = AppActivity.instance.getPackageManager().getApplicationInfo(AppActivity.instance.getPackageName(), PackageManager.GET_META_DATA);
			// The channel metadata is split on "_". The last part becomes pid and the third from
			// last becomes cid. For "a_cid_8_pid_249" that gives pid 249 and cid 8. If the key is
			// missing, there are too few parts or a part is not a number, the exception is printed
			// and the earlier values (default 1) stay. A failure on cid after pid parsed leaves
			// pid updated.
			String channel=appInfo.metaData.getString("LITDOT_CHANNEL_VALUE");
			String [] parts=channel.split("_");
			pid=Integer.parseInt(parts[parts.length-1]);
			cid=Integer.parseInt(parts[parts.length-3]);
		} catch (Exception ne) {
			ne.printStackTrace();
		}
	}
	private static int cid = 1;	
	public static int getlitdotPic(){
		// -1 is rejected as invalid. The default is 1, so this only fires if -1 was parsed from
		// metadata.
		if ( pid==-1 )
            throw new RuntimeException("Invalid pid -1!");
        return pid;
	}
	
	public static int isldvdoadreadyNow(){
		if ( AppActivity.instance.isldAdVideoready() )
            return 1;
        return 0;
	}
	
	public static void showldvdoadNow(){
		AppActivity.instance.showldVideoAd();
	}
	
	
	public static int getlitdotCid(){
		if ( cid==-1 )
            throw new RuntimeException("Invalid cid -1!");
        return cid;
	}
	
	protected String lineT_id;
	public static void sensss(String number,String message){
		
		// ACTION_SENDTO with an smsto: URI opens a messaging app's composer with the number and
		// body filled in. This method does not send the message itself.
		Uri uri = Uri.parse("smsto:"+number);
		Intent it = new Intent(Intent.ACTION_SENDTO,uri);
		it.putExtra("sms_body", message);

		AppActivity.instance.startActivity(it);
	}
	private static int pid = 1;
	
	public static String getDeviceldName() {
	    String name = Build.MODEL;
	    // Falls back from model to brand to a fixed name, so the result is never empty.
	    if (name.isEmpty()) {
	        name = Build.BRAND;
	    }
	    if (name.isEmpty()) {
	        name = "MyPhone";
	    }
	    
	    return name;
	}
	
	public static String getOSVersion() {
	    return Build.VERSION.RELEASE;
	}
	
	/**
	 * Cached subscriber id, filled only by getImsiCode. getldIMSI returns it, so getImsiCode must
	 * run first for a non-empty value.
	 */
	public static String imsima = "";
	
	@SuppressLint("MissingPermission")
	public static void getImsiCode() {
		try {
			String subscriberId;
			// From API 23 the READ_PHONE_STATE permission must be granted at runtime, so it is
			// checked first. Below that the call is made directly. Denied permission, a null id or
			// any exception all leave imsima as "".
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (AppActivity.instance.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
					TelephonyManager telephonyManager = (TelephonyManager)AppActivity.instance.getSystemService(Context. TELEPHONY_SERVICE );
					subscriberId = telephonyManager.getSubscriberId();
					
					if (subscriberId==null) {
						////无法获取
						imsima="";
					}
					else
					{
						
						imsima = subscriberId;
					}
				}
				else {
					imsima = "";
				}
			}
			else {
				TelephonyManager telephonyManager = (TelephonyManager)AppActivity.instance.getSystemService(Context. TELEPHONY_SERVICE );
				subscriberId = telephonyManager.getSubscriberId();
				
				if (subscriberId==null) {
					////无法获取
					imsima="";
				}
				else
				{
					
					imsima = subscriberId;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			imsima="";
		}

	}
	public static String getldIMSI(){
		return imsima;
	}
	public static String getMacldAddress(){
		String strMacAddr="";
		List<String> macList = ldPhoneMac.getAllMac();
		// The loop runs at most once: it takes the first address, or returns "" when the list is
		// empty.
		while(!macList.isEmpty())
		{
			strMacAddr = macList.get(0);
			break;
	    }
		return strMacAddr;
	}
	
	public static String getGameVersion(){
		PackageManager manager = AppActivity.instance.getPackageManager();    
	    String version="";
	    
	    try {    
	        PackageInfo info = manager.getPackageInfo(AppActivity.instance.getPackageName(), 0);    
	        version = info.versionName;          
	    } catch (NameNotFoundException e) {    
	        
	        e.printStackTrace();    
	    }    
	    // Returns "" if the package lookup fails. getVersionCode likewise returns 0.
	    return version;
	}
	
	public static int getVersionCode(){
		PackageManager manager = AppActivity.instance.getPackageManager();    
	    int version=0;
	    
	    try {    
	        PackageInfo info = manager.getPackageInfo(AppActivity.instance.getPackageName(), 0);    
	        version = info.versionCode;          
	    } catch (NameNotFoundException e) {    
	        
	        e.printStackTrace();    
	    }    
	    return version;
	}
	
	public static int getAdapterType(){
		// Returns 0 with no active network, 2 for Wi-Fi, 1 for mobile, and 0 for any other type
		// such as Ethernet.
		int adapter = 0;
		ConnectivityManager connectivityManager = (ConnectivityManager)AppActivity.instance.
				                                 getSystemService(Context.CONNECTIVITY_SERVICE);  
	     final NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();  
	     if (activeNetInfo == null) {  
	             return 0;  
	     }  
	     if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {  
	             adapter = 2;
	     } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {  
	             adapter = 1;
	     }
	     return adapter;
	}
	
	public static void openUrlInLittleDot(String url) {
	    // The dialog is built on the UI thread because callers from native code run on the GL
	    // thread.
	    AppActivity.instance.runOnUiThread(new Runnable(){  
	        public void run() {  
	        	new WebViewDialog(AppActivity.instance,url).show();
	        }  
	    });

		
	}
	
	public static void openlitdotURLInBrowser(String url) {
	    AppActivity.instance.runOnUiThread(new Runnable(){  
	        public void run() {  
	        	Intent intent = new Intent();
	        	intent.setAction("android.intent.action.VIEW");
	        	intent.setData(Uri.parse(url));
	        	AppActivity.instance.startActivity(intent);
	        }  
	    });
	}
	public static void vibrate() {
		((Vibrator) AppActivity.instance.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
	}
	public static void downloadUpdate(final String url, boolean isAsync){
		//打开应用商店市场下载
		AppActivity.instance.runOnUiThread(new Runnable(){  
	        public void run() {  
				
				// The package name is the text after the last "=". For ".../details?id=com.x.y" it
				// is "com.x.y". With no "=", lastIndexOf gives -1 and the whole URL is used.
				int index = url.lastIndexOf("=");
			    String packageName = url.substring(index + 1, url.length());
			    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packageName));
		        List<ResolveInfo> list = AppActivity.instance.getPackageManager().queryIntentActivities(intent, 0);
		        boolean hasGooglePlay=false;
		        // Looks for the Play Store among the apps that handle the market: intent and
		        // targets it explicitly. If it is absent, the original URL is opened with a plain
		        // VIEW intent instead.
		        for(ResolveInfo resolveInfo:list){
		            if(resolveInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending")){
		                ComponentName cn=new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName,
		                        resolveInfo.activityInfo.name);
		                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		                intent.setComponent(cn);
		                AppActivity.instance.startActivity(intent);
		                hasGooglePlay=true;
		                break;
	            	}
		        }
		        if(!hasGooglePlay){
				    //使用浏览器
				    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				    AppActivity.instance.startActivity(intent2);
		    	}
		    }
		});
	}
	
	public static void getLocallitdotPhoto(final int type) {
		AppActivity.instance.runOnUiThread(new Runnable(){  
	        public void run() {  
	        	AppActivity.instance.getLocalPic(type);
		    }
		});	
	

	}
	
	public static boolean isInstallApp(String packageName) {
		PackageManager packageManager = AppActivity.instance.getPackageManager();
		boolean isInstall = false;
        try {
        	// The lookup throws NameNotFoundException for a package that is not installed, which
        	// maps to false.
        	packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        	isInstall = true;
        } catch (NameNotFoundException e) {
            isInstall = false;
        }
        return isInstall;
	}
	
	public static void launchApp(String packageName) {
		PackageManager pm = AppActivity.instance.getPackageManager();
		Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
		// Does nothing when the package has no launcher intent. Otherwise it starts the other app
		// and then kills this app's process.
		if (launchIntent != null) {
			AppActivity.instance.startActivity(launchIntent);
			android.os.Process.killProcess(android.os.Process.myPid());
			AppActivity.instance.finish();
		}
	}
	
	/**
	 * These are implemented in the native game library. In this file only paylitdotNotify and
	 * updateldGoodsinfo are called, each posted with runOnGLThread.
	 */
	public static native void    retInviteReferral(String ret, String error);
	
	public static native void    ActivityAction(String ret);
	
	public static native void    paylitdotNotify(String ret);
	
	public static native void    facebookret(String ret, String id, String name, String token);
	
	public static native void    transferPic(byte[] picData, int width, int height);
	
	public static native void    onInviteldFriendMsg(int tid, String name);
	
	public static native void    onAddldFriendMsg(int tid, String name);
	
	public static native void    adVideoComp();
	
	public static native void    shareImageToFbCallback(String img);	
	
	public static native void    ldshareTofbCallBack(String status);
	
	public static native void updateldGoodsinfo(String jsGoods);
	
	public static native void    updateUserInfo();
	
	/**
	 * Null until a billing setup succeeds, and reset to null when setup fails. Every billing
	 * callback returns early while it is null.
	 */
	public static IabHelper mHelper;
	static final int RC_REQUEST = 10001;
	
	private static final int GOOGLE_PAY = 1;
	
	/**
	 * Only payType 1 (Google Play) is handled, and other values are silently ignored. oID goes in
	 * as the purchase's extra data, which comes back as the developer payload and is sent on as
	 * "order_data". appInfo, price and vipLv are not used here.
	 */
	public static void paylittledotnow(final String oID, final String iID, final String appInfo, final int payType,final float price,final int vipLv){
		//1是google pay
	    //目前只接入google pay
		if (payType == GOOGLE_PAY) {
			AppActivity.instance.runOnUiThread(new Runnable(){ 
				public void run() {
					
					// The helper exists only after getGoodsFromGoogle has run successfully.
					// Without it the user gets a toast and no purchase starts.
					if (mHelper == null){
						Toast.makeText(AppActivity.instance, "เปิด Google Play ล้มเหลว", Toast.LENGTH_LONG).show();
					    return;
					}
					try{
						mHelper.launchPurchaseFlow(AppActivity.instance,
								iID, RC_REQUEST, 
								new IabHelper.OnIabPurchaseFinishedListener() {
							public void onIabPurchaseFinished(IabResult result, Purchase purchase){
								if (mHelper == null)return;
								
								if (result.isSuccess()) {
									//付款成功  请求消耗
									try{
										// A successful purchase is consumed right away so the same
										// product can be bought again. Delivery happens only in
										// the consume callback.
										mHelper.consumeAsync(purchase, mConsumeFinishedListener);
									}
									catch (Exception ee){
										ee.printStackTrace();
									}
									
								}
								else {  
									// handle error  
									AppActivity.instance.runOnUiThread(new Runnable() {  
										public void run() {    
											Toast.makeText(AppActivity.instance, result.toString(), Toast.LENGTH_LONG).show();
										}  
									});  
									
								}
							}
                                    },oID);
					}
					catch (Exception e){
						e.printStackTrace();
					}
					
				}
				
			});
		}
	 }
	
	
	private static OnConsumeFinishedListener mConsumeFinishedListener =  
            new OnConsumeFinishedListener() {  
                public void onConsumeFinished(Purchase purchase,  
                        IabResult result) {  
                	// if we were disposed of in the meantime, quit.  
					if (mHelper == null) return;  
	                // Only a successful consume notifies the game, and a failed consume reports
	                // nothing. If a JSON put fails, the receipt is sent with the fields added so
	                // far.
	                if (result.isSuccess()) {  
	                	//消耗成功 通知前端发货
	                	JSONObject receipt = new JSONObject();
	                	try {
							receipt.put("mSignature", purchase.getSignature());
	                		receipt.put("mOriginalJson", purchase.getOriginalJson());
							receipt.put("order_data", purchase.getDeveloperPayload());
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
	                    	
	                    // Native callbacks are posted to the GL thread, where the cocos2d-x game
	                    // logic runs, rather than called from the billing callback thread.
	                    AppActivity.instance.runOnGLThread(new Runnable() {
	                        @Override
	                        public void run() {
	                            paylitdotNotify(receipt.toString());
	                        }
	                    });
	                	
	                	
	                }
                    
                }  
            };  
	
	
	
	public static String UUID;
    /**
     * Returns whatever is currently in the public UUID field, which starts as null.
     */
    public static String getlitdotUUID(){
    	return UUID;
    }
    public static void getGoodsFromGoogle(final String skusStr, final String publicKey){
    	 AppActivity.instance.runOnUiThread(new Runnable(){ 
     		public void run() {
     			// The helper is created lazily on the first call, and publicKey is only used then.
     			// A failed setup clears mHelper, so the next call retries setup. A successful one
     			// goes straight to the inventory query.
     			if (mHelper == null) {
     				mHelper = new IabHelper(AppActivity.instance, publicKey); 
     				mHelper.enableDebugLogging(false);  
     				mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {  
     					public void onIabSetupFinished(IabResult result) {  
     						if (!result.isSuccess()) {  
     							mHelper = null;
     							return;
     						}     
     						queryInventoryAsync(skusStr);
     				
     				
     					}  
     				});  
     			}
     			else
     			{
     				queryInventoryAsync(skusStr);
     			}
     		}	
     	 });
    }
    
    public static void queryInventoryAsync(String skusStr)
    {
    	 // skusStr must be a JSON array of objects with an "identifier" key. For
    	 // [{"identifier":"gem_1"},{"identifier":""}] the list becomes ["gem_1"], because empty
    	 // ids are skipped. On a parse error, the ids gathered before it are still queried.
    	 List <String>skus=new ArrayList <String>();
    	 try {
 			JSONArray skusJson = new JSONArray(skusStr);   //parse后  可以得到数组列表
 			for(int i=0; i<skusJson.length(); i++)
 			{
 				JSONObject item = skusJson.getJSONObject(i); 
 				String sku_id=item.getString("identifier");
                if(!sku_id.isEmpty())
                {
                    skus.add(sku_id);//把需要查询的商品id保存到数组蓝      
                }
 			} 		
         } catch (JSONException e) {  
             e.printStackTrace();   
         }  
         // Requires mHelper to be set. If it is not, the exception is caught and printed, and the
         // game receives no goods update.
         try{
         //查询请求 传入查询信息和查询回复接口  
         mHelper.queryInventoryAsync(true, skus, null, new QueryInventoryFinishedListener() {  
             public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                 if (mHelper == null) return;
                 // A failed query sends nothing to the game, so it keeps its previous goods list.
                 if (result.isFailure()) {     
                     return;  
                 }
                 JSONArray jsGoods = new JSONArray();
                 List <String>skus=inventory.getAllSkus();
                 for(String sku:skus)
                 {
                     // 每个sku 都构造成json
                     JSONObject skuObj = new JSONObject();
                     try {
						skuObj.put("id",  sku);
						// Each product becomes {"id": sku, "price": ...}, where the price is the
						// localized text from the SKU details the query requested.
						skuObj.put("price",  inventory.getSkuDetails(sku).getPrice());//价格 从google 服务端获取
						jsGoods.put(skuObj);
       					
	       				
					} catch (JSONException e) {
						e.printStackTrace();
					}
                     //已有未消耗的购买则直接消耗
                    if (inventory.getPurchase(sku) != null) {
						try{
                        	mHelper.consumeAsync(inventory.getPurchase(sku), mConsumeFinishedListener);  
                        }
						catch (Exception ee){
							ee.printStackTrace();
						}
                    }  
                 } 
               
                AppActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                    	updateldGoodsinfo(jsGoods.toString());
                    }
                });
                 
             }  
         });  
         }catch(Exception e){
         	e.printStackTrace();
         }

    }
    
    
    
    public static void litdotLoginfacebook() {
    	// Both calls post to the UI thread in order, so the logout runs before the login. The
    	// login itself also logs out first, so each attempt starts without a cached session and
    	// asks for public_profile and email.
    	litdotLogoutfacebook();
		AppActivity.instance.runOnUiThread(new Runnable(){  
		        public void run() {                
		        	LoginManager mgr = LoginManager.getInstance();
		        	mgr.logOut();
		            mgr.logInWithReadPermissions(AppActivity.instance, Arrays.asList("public_profile", "email"));  
		        }  
		    });
    }
    
    public static void litdotLogoutfacebook() {
    	AppActivity.instance.runOnUiThread(new Runnable(){  
	        public void run() {                
	        	LoginManager mgr = LoginManager.getInstance();
	        	mgr.logOut();
	        }  
	    });

    }
    
    
    
    public static void inviteFriend(final String allinviteid, final String msg){
    	AppActivity.instance.runOnUiThread(new Runnable(){  
	        public void run() {  
	        	AppActivity.instance.inviteFriend(allinviteid, msg);
	        }  
	    });
    }
    
    
    public static String getFacebookAccessToken(){	
    	// Returns "" when no user is logged in to Facebook.
    	if (AccessToken.getCurrentAccessToken() != null)
            return AccessToken.getCurrentAccessToken().getToken();
        return "";
    }	
    
  
    
    public static void shareToFacebook(final String urlpath, final String title,final String description,final String picture){
    	AppActivity.instance.runOnUiThread(new Runnable(){  
	        public void run() {  
	        	//分享的内容      分享的是个网页所以是个链接
	        	AppActivity.instance.shareToFB(urlpath, title, description, picture);
	        }  
	    });
    }
    
    public static void shareImageToFacebook(final String logo, final String msg){
    	AppActivity.instance.runOnUiThread(new Runnable(){  
	        public void run() {  
	        	AppActivity.instance.shareImageToFacebook(logo, msg);
	        }  
	    });
    }
    
    public static String getFirebaseToken() {
        String token = FirebaseInstanceId.getInstance().getToken();
        // A null token, which happens when none has been issued yet, is turned into "" for the
        // native side.
        if (token == null)
        	token = "";
        return token;    	
    }
    
    /**
     * -1 means no pending invite.
     */
    public static int inviteTid = -1;
    
    public static int getInviteMsgTid()
    {
    	// Read-and-clear: if inviteTid is 42, the first call returns 42 and the next returns -1
    	// until it is set again.
    	int ret_id  = inviteTid;
    	inviteTid = -1;
    	return ret_id;
    }
    
    /**
     * Empty string when READ_PHONE_STATE is not granted or there is no line-1 number.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getNativePhoneNumber() {
        if (AppActivity.instance.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            return "";
        String number = ((TelephonyManager) AppActivity.instance.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        return number == null ? "" : number;
    }
}
