/*
 * Wraps the authentication network call so that callers get an AtomException with a fixed code
 * whenever fetching a token fails.
 */
package com.lorrovia.core.authentication

import com.lorrovia.core.BaseService
import com.lorrovia.core.errors.Errors
import com.lorrovia.core.errors.Errors.CommonErrorCodes
import com.lorrovia.core.exceptions.AtomAPIException
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.iNetwork.IAuthenticationNetwork
import com.lorrovia.core.iService.IAuthenticationService
import com.lorrovia.core.models.AccessToken

internal class AuthenticationServiceImpl : BaseService(),
    IAuthenticationService {

    /**
     * One network instance per service, so its fields and parameter map persist across calls made
     * through this service.
     */
    private val authNetwork : IAuthenticationNetwork = AuthenticationNetworkImpl()

    override suspend fun getAccessToken(
        url: String,
        secretKey: String,
        accessToken: AccessToken?
    ): AccessToken? {
        return try{
            authNetwork.getAccessToken(
                url,
                secretKey,
                accessToken
            )
        }catch (atomAPIException: AtomAPIException){
            throw AtomException(
                CommonErrorCodes.Request_Failed_5002,
                Errors.getCommonErrorMessage(CommonErrorCodes.Request_Failed_5002),
                atomAPIException
            )
        }catch (exception: Exception){
            throw AtomException(
                CommonErrorCodes.General_Access_Token_Error_5003,
                Errors.getCommonErrorMessage(CommonErrorCodes.General_Access_Token_Error_5003),
                exception
            )
        }
    }

}
