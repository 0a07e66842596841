/*
 * Serializable holder for a list of strings that starts as an empty list rather than null.
 */
package com.dorritro.diag.topscan.module.diagnose.vin.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VinHistoryBean  implements Serializable {
    public List<String> contentList = new ArrayList<>();
    
}
