package ru.melvilor.dmbonus.network

import bw.m_2
import bw.t_2

import java.util.Objects

import ov.x_2

import ru.melvilor.dmbonus.model.bonus.Response
import ru.melvilor.dmbonus.model.error.CftServerFailedException
import ru.melvilor.dmbonus.model.error.EmptyClaimsJwtTokenException
import ru.melvilor.dmbonus.model.error.ExpiredJwtToken
import ru.melvilor.dmbonus.model.error.InvalidJwtSignatureException
import ru.melvilor.dmbonus.model.error.InvalidJwtTokenException
import ru.melvilor.dmbonus.model.error.JwtTokenDiscreditedException
import ru.melvilor.dmbonus.model.error.ResourceNotFoundException
import ru.melvilor.dmbonus.model.error.ServerException
import ru.melvilor.dmbonus.model.error.UnsupportedJwtTokenException
import ru.melvilor.dmbonus.model.error.ValidateJwtTokenException

import sv.a_2

// Maps known response error codes to typed failures; anything else passes through unchanged.
fun <T: Any?> x_2<T>.handleResponseCode(): x_2<T> {
    return p { item ->
        when {
            // Only Response items have their code checked; any other item skips every check below.
            item is Response -> when (item.code) {
                // CFT
                109 -> m_2<T>(a_2.v_2(CftServerFailedException(item.code.toString(), item.suggestion)))
                // Codes 2001 to 2006 each map to their own JWT exception. The order of the
                // branches does not matter because every code is a distinct constant.
                2001 -> m_2<T>(a_2.v_2(InvalidJwtSignatureException(item.code.toString(), item.suggestion)))
                2002 -> m_2<T>(a_2.v_2(InvalidJwtTokenException(item.code.toString(), item.suggestion)))
                2004 -> m_2<T>(a_2.v_2(UnsupportedJwtTokenException(item.code.toString(), item.suggestion)))
                2005 -> m_2<T>(a_2.v_2(EmptyClaimsJwtTokenException(item.code.toString(), item.suggestion)))
                2003 -> m_2<T>(a_2.v_2(ExpiredJwtToken(item.code.toString(), item.suggestion)))
                2006 -> m_2<T>(a_2.v_2(ValidateJwtTokenException(item.code.toString(), item.suggestion)))
                104 -> m_2<T>(a_2.v_2(JwtTokenDiscreditedException(item.code.toString(), item.suggestion)))
                201 -> m_2<T>(a_2.v_2(ResourceNotFoundException(item.code.toString(), item.suggestion)))
                else -> when {
                    // The error flag is read only when no known code matched, so a known code
                    // wins. A null flag counts as no error. ServerException takes the message
                    // rather than the code.
                    item.error == true -> m_2<T>(a_2.v_2(ServerException(item.message, item.suggestion)))
                    else -> {
                        Objects.requireNonNull(item, "item is null")
                        t_2<T>(item)
                    }
                }
            }
            else -> {
                // A null item throws NullPointerException with "item is null" instead of passing
                // through.
                Objects.requireNonNull(item, "item is null")
                t_2<T>(item)
            }
        }
    }
}
