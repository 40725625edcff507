/*
 * Pairs an e6_2.e_2 source with a string value, both held in final fields set once by the
 * constructor.
 */
package app.webbridge;

import com.ironsource.e6_2;

    public final class ResultContext {
        public final e6_2.e_2 source;
        public final String value;

        public ResultContext(e6_2.e_2 source, String value) {
            this.source = source;
            this.value = value;
        }
    }
