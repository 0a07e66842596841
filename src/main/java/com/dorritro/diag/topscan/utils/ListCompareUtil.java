/*
 * Compares lists for equal content. isListEqual ignores order but counts duplicates, using the
 * count maps built by getCardinalityMap and read by getFreq. isListLiveDataDaoEqual instead
 * compares the JSON of copies whose index is reset to 0, so element order still matters there.
 */
package com.dorritro.diag.topscan.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ListCompareUtil {

    private static final Integer INTEGER_ONE = Integer.valueOf(1);


    //二list中的元素内容一致（不管顺序），则判定为true
    public static boolean isListEqual(List first, List second) {
        if(first == second) {
            return true;
        } else if(first != null && second != null) {
            if(first.size() != second.size()) {
                return false;
            } else {
                // [a,a,b] and [a,b,b] have equal sizes and each contains all of the other, yet
                // they are unequal because isEqualCollection finds their counts differ.
                return isEqualCollection(first, second) && first.containsAll(second) && second.containsAll(first);
            }
        } else {
            return false;
        }

    }

    //忽略index字段（录入顺序）后，比较两个列表序列化后的内容是否一致
    public static boolean isListLiveDataDaoEqual(List<LiveDataDao> first, List<LiveDataDao> second){
        if (first == second){
            return true;
        }else if (first == null && second == null){
            return true;
        }else if (first == null || second == null){
            return false;
        }else {
            if (first.size() != second.size()){
                return false;
            }else {
                // Each element is copied through a JSON round trip, so setIndex(0) alters only the
                // copies and never the caller's objects.
                List<LiveDataDao> firstTmp = new ArrayList<>();
                firstTmp.addAll(first);
                for (int i=0; i<firstTmp.size(); i++){
                    firstTmp.set(i, GsonUtils.fromJson(GsonUtils.toJson(firstTmp.get(i)), LiveDataDao.class));
                    firstTmp.get(i).setIndex(0);
                }
                List<LiveDataDao> secondTmp = new ArrayList<>();
                secondTmp.addAll(second);
                for (int i=0; i<secondTmp.size(); i++){
                    secondTmp.set(i, GsonUtils.fromJson(GsonUtils.toJson(secondTmp.get(i)), LiveDataDao.class));
                    secondTmp.get(i).setIndex(0);
                }
                String firstStr = GsonUtils.toJson(firstTmp);
                String secondStr = GsonUtils.toJson(secondTmp);
                // The lists are equal only if their serialized forms match element by element, so
                // the same items in a different order compare unequal.
                return firstStr.equals(secondStr);
            }
        }

    }




    /**
     * Null arguments throw NullPointerException at size(); equal sizes and equal numbers of
     * distinct elements are checked before the per-element counts.
     */
    public static boolean isEqualCollection(Collection a, Collection b) {
        if(a.size() != b.size()) {
            return false;
        } else {
            Map mapa = getCardinalityMap(a);
            Map mapb = getCardinalityMap(b);
            if(mapa.size() != mapb.size()) {
                return false;
            } else {
                Iterator it = mapa.keySet().iterator();
                Object obj;

                // Walks a's keys and returns false at the first key whose count in b differs; a
                // key absent from b counts as 0 through getFreq.
                do {
                    if(!it.hasNext()) {
                        return true;
                    }

                    obj = it.next();
                } while(getFreq(obj, mapa) == getFreq(obj, mapb));

                return false;
            }
        }
    }

    /**
     * Maps each distinct element, matched by equals and hashCode, to its number of occurrences;
     * e.g. [x,y,x] gives {x=2, y=1}.
     */
    public static Map getCardinalityMap(Collection coll) {
        HashMap count = new HashMap();
        Iterator it = coll.iterator();

        while(it.hasNext()) {
            Object obj = it.next();
            Integer c = (Integer)count.get(obj);
            if(c == null) {
                count.put(obj, INTEGER_ONE);
            } else {
                count.put(obj, new Integer(c.intValue() + 1));
            }
        }

        return count;
    }

    private static final int getFreq(Object obj, Map freqMap) {
        Integer count = (Integer)freqMap.get(obj);
        return count != null?count.intValue():0;
    }
}
