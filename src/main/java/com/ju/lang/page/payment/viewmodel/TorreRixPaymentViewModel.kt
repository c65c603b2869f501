package com.ju.lang.page.payment.viewmodel

/** The splash host's view model, over the data it is given. */
class TorreRixPaymentViewModel(data: Any?)
