/*
 * Lists hardware addresses for the device's network interfaces as colon-separated hex strings.
 * getAllMac walks every interface from NetworkInterface.getNetworkInterfaces(), skips those with
 * no hardware address or fewer than six bytes, and formats the first six bytes with parseByte. A
 * SocketException is printed, and whatever was collected before it is returned, possibly an empty
 * list.
 */
package cylario;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class ldPhoneMac {
     
    //----------------------------------------------------------
    /**
     * 把byte转为十六进制字符串
     */
    private static String parseByte(byte b) {  
        int value;
        // Java bytes are signed, so adding 256 maps negatives to 128–255: -1 becomes 255, which
        // prints as "ff".
        if(b < 0)
        	value = b + 256;
        else
        	value = b;
        
        // There is no zero padding, so values below 16 give one digit: 10 gives "a", and 0 gives
        // "0".
        return Integer.toHexString(value);
    }  
      
    /**
     * 获取所有网络接口的MAC地址
     * @return 物理地址列表
     */
     
    public static List<String> getAllMac() {
        List<String> macs = new ArrayList<String>();
        try {
            Enumeration<NetworkInterface>  netInterfaces = NetworkInterface.getNetworkInterfaces();
            while (netInterfaces.hasMoreElements()) {
                NetworkInterface netInterface = netInterfaces.nextElement();
                
                // A null element is only logged and skipped, so the scan continues with the next
                // interface.
                if (netInterface == null) {
                    System.out.println("获取MAC地址发生异常");
                }
                else {
                    byte[] macBytes = netInterface.getHardwareAddress();
                    if (macBytes != null) {
                        StringBuffer sb = new StringBuffer();
                        // Addresses shorter than six bytes are dropped. Longer ones are cut to
                        // their first six bytes.
                        if (macBytes != null && macBytes.length > 5) {
                            sb.append(ldPhoneMac.parseByte(macBytes[0])).append(":")
                                    .append(ldPhoneMac.parseByte(macBytes[1])).append(":")
                                    .append(ldPhoneMac.parseByte(macBytes[2])).append(":")
                                    .append(ldPhoneMac.parseByte(macBytes[3]))
                                    .append(":")
                                    .append(ldPhoneMac.parseByte(macBytes[4]))
                                    .append(":")
                                    .append(ldPhoneMac.parseByte(macBytes[5]));
                            macs.add(sb.toString());
                        }
                    }
                }

            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return macs;
    }
 
}
