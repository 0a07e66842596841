/*
 * Lists the load states of a screen or request, and each state says whether it counts as an error.
 */
package com.dorritro.ai.assistant.constant

enum class LoadStatus {
    /*无错误*/
    SUCCESS {
        override val isError: Boolean
            get() = false
    },
    LOADING {
        override val isError: Boolean
            get() = false
    },
    EMPTY {
        override val isError: Boolean
            get() = false
    },

    /*有错误*/
    /*网络错误*/
    ERROR_NOT_NETWORK {
        override val isError: Boolean
            get() = true
    },

    /*数据加载失败*/
    ERROR_LOAD_DATA {
        override val isError: Boolean
            get() = true
    },

    /*服务器返回错误*/
    ERROR_SERVICE {
        override val isError: Boolean
            get() = true
    },

    ERROR_TIMEOUT {
        override val isError: Boolean
            get() = true
    };

    /**
     * Each constant overrides this: SUCCESS, LOADING and EMPTY give false, and the four ERROR_
     * states give true, so callers can test isError instead of matching every error state.
     */
    abstract val isError: Boolean
}
