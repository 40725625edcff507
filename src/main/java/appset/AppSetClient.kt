package appset

import gmsclient.BaseClient

/**
 * The client of Google Play services' app set ID service.
 */
abstract class AppSetClient : BaseClient()
