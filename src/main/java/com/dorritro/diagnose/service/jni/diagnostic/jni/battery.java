/*
 * Logs each cranking-test result and, for types 1, 2 and 3, packs its timing, voltage readings and
 * sample array into a JSON object that is passed as text to Diagnose's sendUI with the code
 * 123456. Any other type is only logged. Init only writes a log line.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.module.Diagnose;

public class battery {

	public static void Init() {
		LLog.e("bcf", "battery Init");
	}

	public static void CrankingResult(int type,
									  int CrankingTime,
									  int LastPos,
									  float VoltMin,
									  float VoltLast,
									  float VoltPrev,
									  float VoltDone,
									  float[] dataArray) {
		LLog.d("xhhh", "CrankingResult Type="+type
				+ "   CrankingTime:" + CrankingTime
				+ "   LastPos:" + LastPos
				+ "   VoltMin:" + VoltMin
				+ "   VoltLast:" + VoltLast
				+ "   VoltPrev:" + VoltPrev
				+ "   VoltDone:" + VoltDone
				+ "   dataArray:" + JSON.toJSONString(dataArray));
		// Only types 1, 2 and 3 reach the UI, so a type of 0 or 4 stops after the log line above.
		// LastPos is logged but never put in the message.
		if (type == 1 || type == 3 || type == 2) {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("CrankingTime", CrankingTime);
			jsonObject.put("VoltMin", VoltMin);
			jsonObject.put("VoltLast", VoltLast);
			jsonObject.put("VoltPrev", VoltPrev);
			jsonObject.put("VoltDone", VoltDone);
			// The samples are stored as a JSON string inside the object, not as a nested JSON
			// array, so the receiver has to parse this one field a second time.
			jsonObject.put("dataArray", JSON.toJSONString(dataArray));
			jsonObject.put("Type", type);
			// The whole object is serialized to a single text message and sent with the fixed code
			// 123456.
			Diagnose.getInstance().sendUI(jsonObject.toJSONString(),123456);
		}
	}


}
