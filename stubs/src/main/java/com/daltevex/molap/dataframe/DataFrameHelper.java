// Stand-in for the com.daltevex.molap library (data frames).
package com.daltevex.molap.dataframe;

public final class DataFrameHelper {
    private DataFrameHelper() {
    }

    public interface ColumnStatistics {
    }
}
