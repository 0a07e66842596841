/*
 * Wraps android.util.Log behind four level methods, all of which pass into LogAll with a level
 * code 1 to 4 for debug, info, warn and error. A static listener, once set through
 * setTLogListener, receives every message instead of the console. Without one, output happens only
 * while isDebug is true, and messages longer than MAX_LENGTH are printed in numbered chunks.
 */
package com.dorritro.upgrademodel.utils;

import android.util.Log;

/**************************************************************************************

 日志输出功能封装

**************************************************************************************/
public class ULog
{
     /*  日志输出监听者  */
    private static ULogListener tLogListener = null;
    /*  各种打印的方法 */
    public static void d(String tag, String message) { LogAll(1, tag, message);  }
    public static void i(String tag, String message) { LogAll(2, tag, message);  }
    public static void w(String tag, String message) { LogAll(3, tag, message);  }
    public static void e(String tag, String message) { LogAll(4, tag, message);  }

    /*  单次日志输出的最大长度，如果超过这个长度，会折行打印 */
    public final static int MAX_LENGTH = 3000;
    /**
     * Defaults to false, so with no listener set nothing is logged until a caller turns this on.
     */
    public static boolean isDebug = false; //调试模式时的打印产生日志。

       /*--------------------------------------------------------------------------------
    功能：打印所有的日志,若没有日志监听且为调试模式，则输出到控制台
    ----------------------------------------------------------------------------------*/
    public static void LogAll(int vCmdCode, String vTag, String vMsg)
    {
        // A set listener takes precedence and gets the whole unsplit message whatever isDebug is.
        if(tLogListener!=null)
            tLogListener.sendLog(vCmdCode,vTag,vMsg); //执行日志监听事件
        else if (isDebug) //在不需要监听事件的时候，非正式版本才打印
        {
            // A message of exactly 3000 characters still goes out as one line; only longer ones
            // are split.
            if (vMsg.length() > MAX_LENGTH)
            {
                int   i        = 0;
                int   lNth     = 0;
                int   lLength  = 0;
                for (i = 0; i < vMsg.length(); i = i + lLength)
                {
                    // Chunk numbers are 1-based: i=0 gives 1, i=3000 gives 2, i=6000 gives 3.
                    lNth = i / MAX_LENGTH + 1;
                    // Full 3000-character chunks are always printed, with no cap on their count.
                    if (vMsg.length() - i > MAX_LENGTH)
                    {
                        lLength = MAX_LENGTH;
                        // Level codes outside 1 to 4 match no case and print nothing.
                        switch (vCmdCode)
                            {
                            case 1:
                                Log.d(vTag, "-------------->[" + lNth + "] \n" + vMsg.substring(i, i + lLength));
                                break;
                            case 2:
                                Log.i(vTag, "-------------->[" + lNth + "] \n" + vMsg.substring(i, i + lLength));
                                break;
                            case 3:
                                Log.w(vTag, "-------------->[" + lNth + "] \n" + vMsg.substring(i, i + lLength));
                                break;
                            case 4:
                                Log.e(vTag, "-------------->[" + lNth + "] \n" + vMsg.substring(i, i + lLength));
                                break;
                            }
                    }//if large than 3000
                    else
                    {
                        // This branch prints the last piece, which can itself be a full 3000
                        // characters: a 6000-character message prints its second chunk here.
                        lLength = vMsg.length() - i;
                        // A 7500-character message prints its tail as chunk 3. A 31000-character
                        // message prints ten full chunks, but its last 1000 characters fall at
                        // i=30000, chunk 11, and are skipped.
                        if (lNth <= 10)  //前面已有10段以上时，不再打印最后一段
                            switch(vCmdCode)
                            {
                                case 1:
                                    Log.d(vTag, "-------------->[" + lNth + "] \n" + vMsg.substring(i, i + lLength));
                                    break;
                                case 2:
                                    Log.i(vTag, "-------------->[" + lNth + "] \n" + vMsg.substring(i, i + lLength));
                                    break;
                                case 3:
                                    Log.w(vTag, "-------------->[" + lNth + "] \n" + vMsg.substring(i, i + lLength));
                                    break;
                                case 4:
                                    Log.e(vTag, "-------------->[" + lNth + "] \n" + vMsg.substring(i, i + lLength));
                                    break;
                            }
                    }
                }//for
            }//if Msg length larger than 3000
            else
            {
                // Short messages get the arrow prefix but no chunk number.
                switch(vCmdCode)
                {
                    case 1:
                        Log.d(vTag, "-------------->" + vMsg);
                        break;
                    case 2:
                        Log.i(vTag, "-------------->" + vMsg);
                        break;
                    case 3:
                        Log.w(vTag, "-------------->" + vMsg);
                        break;
                    case 4:
                        Log.e(vTag, "-------------->" + vMsg);
                        break;
                }
            }
        }//else
    }//LogAll

    /**   通过接口，设置日志监听者
     * @param vListener    监听者实例   **/
    public static void setTLogListener(ULogListener vListener) { tLogListener = vListener; }

    /**  获取日志监听者实例   **/
    public static ULogListener getTLogListener() { return tLogListener; }

    /* 日志监听者接口 */
    public interface ULogListener
    {
        /**
         * Receives the level code 1 to 4 and the original tag and message, with no prefix or
         * splitting applied.
         */
        public void sendLog(int vCmdCode,String vTag,String vMsg);
    }

}
