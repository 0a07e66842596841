/*
 * Holds a paged result response in which data carries a list of records and a total count. Each
 * record describes one row by chassis name, engine detail name, system type name, function and
 * subfunction names, and a version string. Function and subfunction each have a matching int index
 * beside the name, and the name and index are set independently.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 车型覆盖查询结果
 */
public class ModelQueryResultBean extends BaseResponseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<RecordsBean> records;
        /**
         * total is stored as set and need not equal records.size(), since one page can hold fewer
         * records than the overall count.
         */
        private int total;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * The string getters return values as stored, and these stay null until set.
         */
        public static class RecordsBean implements Serializable {
            private String carChassisName;
            private String carEngineDetailName;
            private String systemTypeName;
            private String function;
            /**
             * functionIndex and function are independent, so setting the index does not change the
             * name. An unset index reads 0, which cannot be told apart from a real index of 0.
             */
            private int functionIndex;
            private String subFunction;
            /**
             * The same holds for subFunctionIndex and subFunction.
             */
            private int subFunctionIndex;
            /**
             * version is a string, so comparing versions as text puts 10.2 before 9.1, because the
             * character 1 sorts before 9.
             */
            private String version;

            public String getCarChassisName() {
                return carChassisName;
            }

            public void setCarChassisName(String carChassisName) {
                this.carChassisName = carChassisName;
            }

            public String getCarEngineDetailName() {
                return carEngineDetailName;
            }

            public void setCarEngineDetailName(String carEngineDetailName) {
                this.carEngineDetailName = carEngineDetailName;
            }

            public String getSystemTypeName() {
                return systemTypeName;
            }

            public void setSystemTypeName(String systemTypeName) {
                this.systemTypeName = systemTypeName;
            }

            public String getFunction() {
                return function;
            }

            public void setFunction(String function) {
                this.function = function;
            }

            public int getFunctionIndex() {
                return functionIndex;
            }

            public void setFunctionIndex(int functionIndex) {
                this.functionIndex = functionIndex;
            }

            public String getSubFunction() {
                return subFunction;
            }

            public void setSubFunction(String subFunction) {
                this.subFunction = subFunction;
            }

            public int getSubFunctionIndex() {
                return subFunctionIndex;
            }

            public void setSubFunctionIndex(int subFunctionIndex) {
                this.subFunctionIndex = subFunctionIndex;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }
    }
}
