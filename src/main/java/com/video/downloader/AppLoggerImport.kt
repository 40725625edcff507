/*
 * Lets this package refer to logging.AppLogger by the short name AppLogger.
 */
package com.video.downloader

typealias AppLogger = logging.AppLogger
