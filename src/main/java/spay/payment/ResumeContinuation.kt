package spay.payment
