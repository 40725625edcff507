/*
 * Asks the Facebook on-device model for the integrity-detection task to classify one string and
 * reports whether the predicted label differs from "none". The string is passed as the text input
 * next to a single row of 30 zero-valued dense features, so only the text affects the prediction.
 * Calls are gated by FensaTix.isShielded, and every caught Throwable is passed to
 * FensaTix.recordCrash and turns into false.
 */
package app.integrity

import app.fensatix.FensaTix
import com.facebook.appevents.ml.ModelManager as ModelPredictor
import com.facebook.appevents.ml.ModelManager.Task as ModelTask

object IntegrityChecker {
    var enabled: Boolean = false
    var reported = false

    /**
     * 使用完整性模型检测给定文本，预测结果不为 "none" 时返回 true
     */
    fun checkIntegrity(originalAppId: String): Boolean {
        // When FensaTix.isShielded(this) reports true, the method returns false without running
        // the model.
        if (FensaTix.isShielded(this)) return false
        try {
            try {
                var result: String? = null
                if (!FensaTix.isShielded(this)) {
                    try {
                        // The model expects a batch of dense feature rows: this is a batch of one
                        // row of 30 floats, matched to the one-element texts array below.
                        val features = FloatArray(30)
                        // Fill with zeros
                        java.util.Arrays.fill(features, 0.0f)
                        val denseFeatures = arrayOf(features)
                        val texts = arrayOf(originalAppId)
                        val predictions = ModelPredictor.predict(ModelTask.MTML_INTEGRITY_DETECT, denseFeatures, texts)
                        // A null prediction counts as "none". If the predict call throws, the
                        // method returns false.
                        result = "none"
                        // Only the first prediction is read, because the batch holds one text. An
                        // empty array throws at predictions[0] and is caught below, giving false.
                        if (predictions != null && predictions[0] != null) {
                            result = predictions[0]!!
                        }
                    } catch (e: Throwable) {
                        FensaTix.recordCrash(this, e)
                        return false
                    }
                }
                // For example, a prediction of "none" gives false, and any other label gives true.
                return result != "none"
            } catch (e: Throwable) {
                FensaTix.recordCrash(this, e)
                return false
            }
        } catch (e: Throwable) {
            FensaTix.recordCrash(this, e)
            return false
        }
    }
}
